package com.telvodex.libresudoku.core.update

enum class DownloadStatus { NotStarted }
