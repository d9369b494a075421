/*
 * Tracks editors in a list that can hold duplicates: each beforeChange adds one entry and each
 * afterChange removes one, so isPreserved stays true until the calls balance.
 */
package com.intellij.ml.inline.completion.rider.cpp.documents

import com.intellij.openapi.components.Service
import com.intellij.openapi.editor.Editor

/** Keeps an editor's inline completion while it is changed. */
@Service(Service.Level.PROJECT)
class NovaInlineCompletionPreserver {
  private val changes = ArrayList<Editor>()

  fun beforeChange(editor: Editor) {
    changes += editor
  }

  fun afterChange(editor: Editor) {
    // Removing an editor that has no entry left does nothing.
    changes -= editor
  }

  fun isPreserved(editor: Editor) = editor in changes
}
