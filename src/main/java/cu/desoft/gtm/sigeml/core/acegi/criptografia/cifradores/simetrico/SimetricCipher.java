/*
 * Declares the contract the symmetric ciphers here fulfil: encrypt and decrypt, each for whole
 * byte arrays or for an input stream copied to an output stream, and each with either raw password
 * bytes or a ready Key. The four shown implementations meet it by forwarding to
 * GenericSimetricCipher.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.cifradores.simetrico;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

public interface SimetricCipher {

        /**
         * Returns the complete ciphertext; recovering it needs the same implementation and
         * password.
         */
        byte[] encriptar(byte[] textoClaro, byte[] password)
                        throws CICPCCriptografiaException;

        byte[] encriptar(byte[] textoClaro, Key password)
                        throws CICPCCriptografiaException;

        byte[] desencriptar(byte[] criptograma, byte[] password)
                        throws CICPCCriptografiaException;

        byte[] desencriptar(byte[] criptograma, Key password)
                        throws CICPCCriptografiaException;

        /**
         * Stream forms return nothing; their output goes to flujoSalida, and declared failures
         * arrive as CICPCCriptografiaException.
         */
        void encriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        byte[] password) throws CICPCCriptografiaException;

        void encriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        Key password) throws CICPCCriptografiaException;

        void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        byte[] password) throws CICPCCriptografiaException;

        void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        Key password) throws CICPCCriptografiaException;

}
