package com.talbemex.tss;

/**
 * Empty placeholder class used to trigger data binding class generation.
 */
public class DataBindingTriggerClass {}
