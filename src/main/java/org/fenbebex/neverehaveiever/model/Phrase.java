package org.fenbebex.neverehaveiever.model;

/**
 * One row of the phrase table. For built-in phrases the text is a string resource name.
 */
public class Phrase {

	private final int level;
	private final String phrase;
	private final boolean custom;

	public Phrase(int level, String phrase, boolean custom) {
		this.level = level;
		this.phrase = phrase;
		this.custom = custom;
	}

	public int getLevel() {
		return level;
	}

	public String getPhrase() {
		return phrase;
	}

	public boolean isCustom() {
		return custom;
	}
}
