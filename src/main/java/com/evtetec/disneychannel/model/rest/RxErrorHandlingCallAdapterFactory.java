/*
 * Declares an empty class with no fields or methods.
 */
package com.evtetec.disneychannel.model.rest;

public class RxErrorHandlingCallAdapterFactory {}
