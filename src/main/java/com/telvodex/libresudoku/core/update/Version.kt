package com.telvodex.libresudoku.core.update

data class Version(val name: String)
