package com.ralnenor.module_main.activity
