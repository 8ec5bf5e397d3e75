package com.ralnenor.module_main.event

//登录成功
class LoginSuccessEvent
