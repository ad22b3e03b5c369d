/*
 * Single-method contract for objects that can be told to release their resources.
 */
package com.evtetec.disneychannel.view.interfaces;

public interface IResourceRelease {
    void releaseResources();
}
