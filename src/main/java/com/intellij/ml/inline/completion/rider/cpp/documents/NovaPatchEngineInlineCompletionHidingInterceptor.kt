/*
 * Runs an IDE frontend listener that, after an editor action or typing request completes, calls
 * the project's NovaInlineCompletionPreserver.beforeChange. It then holds a nested lifetime under
 * that request's id. When responsesExecuted later reports the id, terminating the lifetime calls
 * afterChange and drops the entry. If the session ends first, its parent lifetime ends the nested
 * one, so afterChange still runs.
 */
package com.intellij.ml.inline.completion.rider.cpp.documents

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.rd.util.lifetime
import com.jetbrains.rd.ide.model.RdResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.editorActions.cwm.FrontendCallEditorActionRequest
import com.jetbrains.rdclient.editorActions.cwm.FrontendTypeKeyRequest
import com.jetbrains.rdclient.editors.toEditorOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestListener

/**
 * Keeps the inline completion alive while editor action and typing requests sent to the backend
 * are being executed, until their responses have been applied.
 */
class NovaPatchEngineInlineCompletionHidingInterceptor : FrontendAsyncRequestListener {
  /**
   * Maps request id to its open lifetime. An entry lives from requestCompleted until its own
   * termination handler removes it.
   */
  private val suppressors = HashMap<Int, LifetimeDefinition>()

  override fun requestSent(session: ClientAppSession, request: FrontendAsyncRequest) {}

  /**
   * Only these two request kinds have an editor. Every other request gives null and is ignored by
   * requestCompleted.
   */
  private fun editor(request : FrontendAsyncRequest) : Editor? {
    return if (request is FrontendCallEditorActionRequest) {
      request.editorId.toEditorOrNull()
    } else if (request is FrontendTypeKeyRequest) {
      request.editorId.toEditorOrNull()
    } else {
      null
    }
  }

  override fun requestCompleted(session: ClientAppSession, request: FrontendAsyncRequest, response: RdResponse) {
    val editor = editor(request) ?: return
    // Nesting under the session lifetime makes the session's end also terminate this definition
    // and run its handler.
    val lifetimeDef = session.lifetime.createNested()
    suppressors[request.id] = lifetimeDef

    // With no project, neither beforeChange nor afterChange is called.
    editor.project?.service<NovaInlineCompletionPreserver>()?.beforeChange(editor)

    // This runs on an explicit terminate or on session end, and in both cases removes the map
    // entry.
    lifetimeDef.onTermination {
      editor.project?.service<NovaInlineCompletionPreserver>()?.afterChange(editor)
      suppressors -= request.id
    }
  }

  override fun responsesExecuted(session: ClientAppSession, responses: List<RdResponse>) {
    for (response in responses) {
      // Responses with no entry, such as those for other request kinds, are skipped by the safe
      // call.
      suppressors[response.requestId]?.terminate()
    }
  }
}
