/*
 * Stand-in for Effectstype of the NiftyDialogEffects library: the entry effect the code picks.
 */
package com.gitonway.lee.niftymodaldialogeffects.lib;

/**
 * Only Shake here; the library enum also lists effects such as Fadein, Slideleft and Fall.
 */
public enum Effectstype {
	Shake
}
