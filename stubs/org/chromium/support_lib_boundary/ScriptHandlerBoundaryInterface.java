// Stands in for the WebView support library's boundary interface of a document-start script handler.
package org.chromium.support_lib_boundary;

/** What WebView gives back for a script added at document start: remove takes it off again. */
public interface ScriptHandlerBoundaryInterface {
    void remove();
}
