package com.ralnenor.module_main.event

//请求授权
class RequestLocationPermissionEvent
