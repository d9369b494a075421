// IDE host stand-in.
package com.jetbrains.rd.ide.model

class RdResponse(val requestId: Int)
