/*
 * Enumerates purchase states, each carrying an integer code from 0 to 3, and exposes them as an
 * EnumEntries list built once from values().
 */
package domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Purchase states with their numeric codes
 */
public enum PurchaseStatus {
	PURCHASED(0),
	CANCELLED(1),
	REFUNDED(2),
	EXPIRED(3);
	private static final EnumEntries<PurchaseStatus> entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries<PurchaseStatus> getEntries() {
		return entries;
	}

	@NotNull
	public static final PurchaseStateFactory Companion = PurchaseStateFactory.INSTANCE;
	private int code;
	PurchaseStatus(int code) {
		this.code = code;
	}
	public final int getCode() { return code; }
	/**
	 * Codes are mutable and each constant is one shared instance, so a setCode call changes that
	 * code for every user.
	 */
	public final void setCode(int value) { code = value; }
}
