package com.ralnenor.module_main.adapter
