/*
 * Holds two parallel arrays of replacement cure data: entry i of curefacts and entry i of
 * curedescription belong to the same cure, so both arrays must keep the same length and order.
 * Each description is one string whose heading sits between @@@ pairs and whose points each begin
 * with ###.
 */
package com.cylaren.iaghi;

/**
 * New cure texts and descriptions that MainActivity.replaceFactData writes once, in the order of
 * cure ids 3, 4, 6 and 17.
 */
public class FactsReplace {

	public static String[] curefacts = {
		"Rest in a quiet dark room and take pain relief early.",
		"Warm drinks, salt-water gargles and rest.",
		"Eat smaller meals and stay upright after eating.",
		"Honey, warm drinks and rest."
	};

	public static String[] curedescription = {
		"@@@At the start@@@ ###Take a simple painkiller early ###Rest in a dark, quiet room ###Note your triggers. See a doctor if attacks are frequent or change.",
		"@@@Soothe it@@@ ###Gargle with warm salt water ###Suck lozenges ###Rest your voice. See a doctor if you cannot swallow or it lasts over a week.",
		"@@@Habits@@@ ###Eat smaller meals ###Avoid late, fatty or spicy food ###Raise the head of the bed. See a doctor if it happens most weeks.",
		"@@@Ease it@@@ ###Warm honey and lemon (not for babies under one) ###Rest ###Avoid smoke. See a doctor if it lasts over three weeks."
	};
}
