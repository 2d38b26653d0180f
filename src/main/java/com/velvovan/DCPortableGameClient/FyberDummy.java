/*
 * Declares an empty public class with no fields or methods.
 */
package com.velvovan.DCPortableGameClient;

public class FyberDummy {
}
