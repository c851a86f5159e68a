/*
 * Lists the four focus states a camera focus attempt can be in: none, focusing, focused and
 * failed.
 */
package com.galtelix.carwash.merchants.main;

enum FocusState {NONE, FOCUSING, FOCUSED, FOCUSFAIL}
