// IDE host stand-in.
package com.jetbrains.rdclient.editorActions.cwm

import com.jetbrains.rdclient.requests.FrontendAsyncRequest

class FrontendCallEditorActionRequest(id: Int, val editorId: String) : FrontendAsyncRequest(id)

class FrontendTypeKeyRequest(id: Int, val editorId: String) : FrontendAsyncRequest(id)
