/*
 * Empty abstract base in the key pair package; it declares no members.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.parclave;


public abstract class GeneradorParClavesGenerico {
}
