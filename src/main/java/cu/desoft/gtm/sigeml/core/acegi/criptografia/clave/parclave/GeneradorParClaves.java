/*
 * Contract for asymmetric key pair generators, with longitudClave as the shared key size of 1024
 * bits.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.parclave;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.security.KeyPair;


public interface GeneradorParClaves {

	public final int longitudClave = 1024;

	public KeyPair generarParClaves() throws CICPCCriptografiaException;

}
