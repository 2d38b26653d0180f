/*
 * Declares an empty bridge class with no fields or methods.
 */
package galnofen.bridge.virtualgood;

public class PaymentServiceNotFoundExceptionBridge {
	
}
