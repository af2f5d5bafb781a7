/*
 * Maps string keys from data to insurance type constants, with UNDEFINED as the fallback.
 */
package ru.ralveno.data.models.shoppers;

public enum InsuranceType {
	SHOPPER_PACKAGE("shopperpackage"),
	SHOPPER_PACKAGE_PAID("shopperpackagepaid"),
	UNDEFINED("");

	private String mKey;

	InsuranceType(String value) {
		mKey = value;
	}

	/**
	 * Matching ignores case, so "ShopperPackage" gives SHOPPER_PACKAGE; null or unknown input
	 * falls through to UNDEFINED.
	 */
	public static InsuranceType fromString(String value) {
		for (InsuranceType it : InsuranceType.values()) {
			if (it.mKey.equalsIgnoreCase(value))
				return it;
		}
		return UNDEFINED;
	}

	@Override
	public String toString() {
		return mKey;
	}
}
