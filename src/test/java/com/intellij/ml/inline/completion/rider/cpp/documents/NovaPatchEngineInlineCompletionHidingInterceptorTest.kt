/*
 * Drives NovaPatchEngineInlineCompletionHidingInterceptor through its completion and execution
 * callbacks and checks the result through the project's NovaInlineCompletionPreserver. Each test
 * instance builds a fresh project, session and editor. Editor.open is a shared companion map, so
 * each instance overwrites the "e" entry with its own editor.
 */
package com.intellij.ml.inline.completion.rider.cpp.documents

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.lifetime
import com.jetbrains.rd.ide.model.RdResponse
import com.jetbrains.rdclient.editorActions.cwm.*
import com.jetbrains.rdclient.requests.FrontendAsyncRequest
import org.junit.Assert.*
import org.junit.Test

class NovaPatchEngineInlineCompletionHidingInterceptorTest {
  val project = Project()
  val editor = Editor(project).also { Editor.open["e"] = it }
  val session = ClientAppSession()
  val interceptor = NovaPatchEngineInlineCompletionHidingInterceptor()

  fun preserved() = project.service<NovaInlineCompletionPreserver>().isPreserved(editor)

  fun complete(request: FrontendAsyncRequest) =
    interceptor.requestCompleted(session, request, RdResponse(request.id))

  fun execute(id: Int) = interceptor.responsesExecuted(session, listOf(RdResponse(id)))

  @Test
  fun preservesUntilLastResponseExecuted() {
    // Both request kinds target the same editor, and preservation must last until the responses of
    // both have run.
    complete(FrontendTypeKeyRequest(1, "e"))
    complete(FrontendCallEditorActionRequest(2, "e"))
    execute(1)
    assertTrue(preserved())
    execute(2)
    assertFalse(preserved())
  }

  @Test
  fun skipsOtherRequestsAndReleasesOnSessionEnd() {
    complete(FrontendAsyncRequest(1))
    assertFalse(preserved())
    complete(FrontendTypeKeyRequest(2, "e"))
    // Response 3 matches no completed request, so the preservation from request 2 must remain.
    execute(3)
    assertTrue(preserved())
    // Ending the session lifetime must release the editor even though no matching response was
    // executed.
    session.lifetime.terminate()
    assertFalse(preserved())
  }
}
