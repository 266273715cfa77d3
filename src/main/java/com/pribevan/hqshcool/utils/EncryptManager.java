package com.pribevan.hqshcool.utils;

/**
 * The application's shared encryption helper, handed out by BaseApplaction.getAdapter.
 */
public class EncryptManager {
}
