package com.velvovan.DCPortableGameClient;

/**
 * Thrown by OAuthConnector for a service name it has no API for.
 */
public class UnknownServiceException extends Exception {
}
