/*
 * Declares an empty public class with no members or behavior.
 */
package galnofen.bridge.tinyid;

public class TinyIdExceptionBridge {

}
