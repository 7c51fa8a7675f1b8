package cu.desoft.gtm.sigeml.core.acegi.criptografia.cifradores.simetrico;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.CriptografiaUtils;
import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared engine for the Cifrador classes, which supply the transformation and key algorithm. Every
 * call builds a new Cipher, so nothing but iv is kept between calls.
 */
public abstract class  GenericSimetricCipher {
        /**
         * Every encryption and decryption uses these bytes as the IV, cut to the block size. Its
         * 24 characters cover both the 16 bytes AES takes and the 8 bytes the others take.
         * Changing it stops earlier ciphertexts from decrypting correctly.
         */
        private String iv = "vector de inicializacion";

        /**
         * Crea el cifrador y lo inicializa con la clave y el vector de
         * inicializacion (tantos bytes de iv como el bloque del cifrador).
         */
        private Cipher iniciar(int tipo, String algoritmo, Key password) throws CICPCCriptografiaException {
                Cipher cifrador;
                try {
                                // An unknown transformation is reported only as
                                // CICPCCriptografiaException.
                                cifrador = Cipher.getInstance(algoritmo);
                }
                catch (Exception e) {
                                throw new CICPCCriptografiaException();
                }
                // If a cipher's block were longer than the 24 iv bytes, IvParameterSpec would
                // throw IllegalArgumentException, which is not turned into
                // CICPCCriptografiaException.
                IvParameterSpec especificacionParametroIV = new IvParameterSpec(this.iv.getBytes(), 0, cifrador.getBlockSize());
                try {
                                // A key of the wrong type or length fails here.
                                cifrador.init(tipo, password, especificacionParametroIV);
                }
                catch (Exception e) {
                                throw new CICPCCriptografiaException();
                }
                return cifrador;
        }

        /**
         *
         * @param tipo argumento para indicar si queremos encriptar o
         * desencriptar. Debe ser uno de los valores:
         * Cipher.ENCRYPT_MODE, Cipher.DECRYPT_MODE
         * @param algoritmo algoritmo a usar
         * @param password clave para usar
         * @param textoClaro texto a procesar
         * @throws CICPCCriptografiaException
         */
        private byte[] procesar(int tipo, String algoritmo, Key password, byte[] textoClaro) throws CICPCCriptografiaException {
                Cipher cifrador = iniciar(tipo, algoritmo, password);
                try {
                                // The whole array is processed in one call. When decrypting, a
                                // wrong key or damaged data may fail the padding check and end in
                                // CICPCCriptografiaException, or it may yield wrong bytes.
                                return cifrador.doFinal(textoClaro);
                }
                catch (Exception e) {
                                throw new CICPCCriptografiaException();
                }
        }

        /**
         * @param tipo argumento para indicar si queremos encriptar o
         * desencriptar. Debe ser uno de los valores:
         * Cipher.ENCRYPT_MODE, Cipher.DECRYPT_MODE
         * @param algoritmo algoritmo a usar
         * @param password clave para usar
         * @param flujoEntrada flujo de entrada
         * @param flujoSalida flujo de salida
         * @throws CICPCCriptografiaException
         */
        private void procesar(int tipo, String algoritmo, Key password, InputStream flujoEntrada,
                        OutputStream flujoSalida) throws CICPCCriptografiaException {
                // The cipher is already initialized here. Reading, writing and their failures are
                // left to CriptografiaUtils.procesarFlujo.
                CriptografiaUtils.procesarFlujo(iniciar(tipo, algoritmo, password), flujoEntrada, flujoSalida);
        }
        /**
         * Para encriptar y desencriptar se necesita una clave secreta
         * derivada de un password.
         * @param password password en bytes
         * @param algoritmoClave algoritmo de la clave. no del cifrador ni
         * del modo ni del relleno
         * @throws CICPCCriptografiaException
         */
        private SecretKey generarClave(byte[] password, String algoritmoClave) throws CICPCCriptografiaException {
                // SecretKeySpec throws IllegalArgumentException on a null or empty password,
                // outside the CICPCCriptografiaException contract.
                SecretKeySpec especificacionClave = new SecretKeySpec(password, algoritmoClave);
                SecretKeyFactory fabricaClaves;
                try {
                                fabricaClaves = SecretKeyFactory.getInstance(algoritmoClave);
                }
                catch (NoSuchAlgorithmException e) {
                                // Sin fabrica para el algoritmo (AES, Blowfish): la especificacion ya es una clave
                                return especificacionClave;
                }
                try {
                                // The factory (DES, TripleDES) may reject bytes of an unsuitable
                                // length.
                                return fabricaClaves.generateSecret(especificacionClave);
                }
                catch (InvalidKeySpecException e) {
                                throw new CICPCCriptografiaException();
                }
        }

        /**
         * The byte[] overloads derive a new key on every call. The Key overloads pass their key to
         * Cipher.init as given.
         */
        public byte[] encriptar(byte[] textoClaro, byte[] password, String algoritmo, String algoritmoClave)
                        throws CICPCCriptografiaException {
                SecretKey clave = generarClave(password, algoritmoClave);
                return procesar(Cipher.ENCRYPT_MODE, algoritmo, clave, textoClaro);
        }

        public byte[] encriptar(byte[] textoClaro, Key password, String algoritmo, String algoritmoClave)
                        throws CICPCCriptografiaException {
                return procesar(Cipher.ENCRYPT_MODE, algoritmo, password, textoClaro);
        }

        public byte[] desencriptar(byte[] criptograma, byte[] password, String algoritmo, String algoritmoClave)
                        throws CICPCCriptografiaException {
                SecretKey clave = generarClave(password, algoritmoClave);
                return procesar(Cipher.DECRYPT_MODE, algoritmo, clave, criptograma);
        }

        public byte[] desencriptar(byte[] criptograma, Key password, String algoritmo, String algoritmoClave)
                        throws CICPCCriptografiaException {
                return procesar(Cipher.DECRYPT_MODE, algoritmo, password, criptograma);
        }
        public void encriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        byte[] password, String algoritmo, String algoritmoClave)
                        throws CICPCCriptografiaException {
                SecretKey clave = generarClave(password, algoritmoClave);
                procesar(Cipher.ENCRYPT_MODE, algoritmo, clave, flujoEntrada, flujoSalida);
        }

        public void encriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        Key password, String algoritmo, String algoritmoClave) throws CICPCCriptografiaException {
                procesar(Cipher.ENCRYPT_MODE, algoritmo, password, flujoEntrada, flujoSalida);
        }

        public void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        byte[] password, String algoritmo, String algoritmoClave)
                        throws CICPCCriptografiaException {
                SecretKey clave = generarClave(password, algoritmoClave);
                procesar(Cipher.DECRYPT_MODE, algoritmo, clave, flujoEntrada, flujoSalida);
        }

        public void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida,
                        Key password, String algoritmo, String algoritmoClave)
                        throws CICPCCriptografiaException {
                procesar(Cipher.DECRYPT_MODE, algoritmo, password, flujoEntrada, flujoSalida);
        }

}
