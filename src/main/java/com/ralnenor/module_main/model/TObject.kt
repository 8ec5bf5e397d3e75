package com.ralnenor.module_main.model

/** The element type the article editor's topic tag adapter is cast to where only its refresh is called. */
class TObject
