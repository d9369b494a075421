// IDE host stand-in.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdResponse

open class FrontendAsyncRequest(val id: Int)

interface FrontendAsyncRequestListener {
  fun requestSent(session: ClientAppSession, request: FrontendAsyncRequest)
  fun requestCompleted(session: ClientAppSession, request: FrontendAsyncRequest, response: RdResponse)
  fun responsesExecuted(session: ClientAppSession, responses: List<RdResponse>)
}
