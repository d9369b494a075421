// IDE host stand-in.
package com.jetbrains.rdclient.editors

import com.intellij.openapi.editor.Editor

fun String.toEditorOrNull() = Editor.open[this]
