/*
 * Prints an experiment data object serialized by Gson with only its @Expose fields. It then
 * registers an editor under the id "a.cpp", reports a completed type-key request for that id to
 * the interceptor, and executes the response with the same id. After each of these two steps it
 * prints whether the project's NovaInlineCompletionPreserver holds the editor.
 */
import com.google.gson.GsonBuilder
import com.intellij.ml.inline.completion.experiment.extendable.ProcessedExperimentData
import com.intellij.ml.inline.completion.rider.cpp.documents.*
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdResponse
import com.jetbrains.rdclient.editorActions.cwm.FrontendTypeKeyRequest

fun main() {
  val data = ProcessedExperimentData("kotlin", "EAP", 0.5, listOf(1, 2, 3), 42)
  println(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(data))
  val project = Project()
  val editor = Editor(project)
  Editor.open["a.cpp"] = editor
  val session = ClientAppSession()
  val interceptor = NovaPatchEngineInlineCompletionHidingInterceptor()
  fun preserved() = project.service<NovaInlineCompletionPreserver>().isPreserved(editor)
  interceptor.requestCompleted(session, FrontendTypeKeyRequest(1, "a.cpp"), RdResponse(1))
  println("Inline completion preserved: ${preserved()}")
  interceptor.responsesExecuted(session, listOf(RdResponse(1)))
  println("After the response: ${preserved()}")
}
