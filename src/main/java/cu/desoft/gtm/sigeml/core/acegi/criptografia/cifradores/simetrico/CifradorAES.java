/*
 * Binds the generic symmetric routines to AES in CFB mode: every method forwards its data and key
 * to the GenericSimetricCipher overload of the same shape, adding the transformation string and
 * the key algorithm name. Byte-array passwords are turned into a secret key by the superclass,
 * while Key arguments go straight to Cipher.init and the key algorithm name is not used for them.
 * Each call builds a new Cipher, so nothing is carried over from one call to the next.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.cifradores.simetrico;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

public class CifradorAES extends GenericSimetricCipher implements
                SimetricCipher {

        /**
         * Transformation given to Cipher.getInstance; its block size, 16 for AES, sets how many
         * leading bytes of the superclass's fixed IV text are used, so decryption only works with
         * this same mode and IV.
         */
        private String algoritmo = "AES/CFB/PKCS5PADDING";
        /**
         * Key algorithm for SecretKeySpec and SecretKeyFactory when the password is raw bytes; AES
         * accepts only 16-, 24- or 32-byte keys, so other lengths fail in Cipher.init and surface
         * as CICPCCriptografiaException.
         */
        private String algoritmoClave = "AES";

        @Override
        public byte[] desencriptar(byte[] criptograma, byte[] password)
                        throws CICPCCriptografiaException {
                return super.desencriptar(criptograma, password, this.algoritmo,
                                this.algoritmoClave);
        }

        @Override
        public byte[] desencriptar(byte[] criptograma, Key password)
                        throws CICPCCriptografiaException {
                return super.desencriptar(criptograma, password, this.algoritmo,
                                this.algoritmoClave);
        }

        /**
         * The cipher is initialised for decryption, then handed with both streams to
         * CriptografiaUtils.procesarFlujo, which decides how they are read and written.
         */
        @Override
        public void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        byte[] password) throws CICPCCriptografiaException {
                super.desencriptar(flujoEntrada, flujoSalida, password, this.algoritmo,
                                this.algoritmoClave);
        }

        @Override
        public void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        Key password) throws CICPCCriptografiaException {
                super.desencriptar(flujoEntrada, flujoSalida, password, this.algoritmo,
                                this.algoritmoClave);
        }

        /**
         * Encrypts the whole array in one doFinal call; the result can be given back to
         * desencriptar with the same password bytes.
         */
        @Override
        public byte[] encriptar(byte[] textoClaro, byte[] password)
                        throws CICPCCriptografiaException {
                return super.encriptar(textoClaro, password, this.algoritmo,
                                this.algoritmoClave);
        }

        @Override
        public byte[] encriptar(byte[] textoClaro, Key password)
                        throws CICPCCriptografiaException {
                return super.encriptar(textoClaro, password, this.algoritmo,
                                this.algoritmoClave);
        }

        @Override
        public void encriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        byte[] password) throws CICPCCriptografiaException {
                super.encriptar(flujoEntrada, flujoSalida, password, this.algoritmo,
                                this.algoritmoClave);
        }

        @Override
        public void encriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        Key password) throws CICPCCriptografiaException {
                super.encriptar(flujoEntrada, flujoSalida, password, this.algoritmo,
                                this.algoritmoClave);
        }

}
