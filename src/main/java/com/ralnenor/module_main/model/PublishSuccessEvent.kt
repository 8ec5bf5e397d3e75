package com.ralnenor.module_main.model

/**
 * Posted on the EventBus after a manuscript is published or saved.
 */
class PublishSuccessEvent
