package com.vallelia.life.module.alexa;

/**
 * Progress of Alexa authorization, in the order NONE, AUTH_ING, AUTH_END.
 */
enum AlexaAuthStatus {
    NONE,
    AUTH_ING,
    AUTH_END,
}
