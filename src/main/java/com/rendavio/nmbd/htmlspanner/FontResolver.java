package com.rendavio.nmbd.htmlspanner;

/**
 * Strategy to handle different fonts.
 * <p>
 * The FontResolver is the HtmlSpanner strategy to decide what font(s) to use for the entire rendering
 * i.e. what to do for the CSS font-family style.
 * <p>
 */
public interface FontResolver {

    /**
     * Get the Font for a specific CSS font-family.
     *
     * @param family The requested font-family
     * @return FontFamily the font to be used or null to not use anything instead.
     */
    FontFamily getFont(String family);

    /**
     * Get the default Font.
     *
     * @return FontFamily Instance of a FontFamily
     */
    FontFamily getDefaultFont();

    /**
     * Get the default Font family of the SERIF group.
     *
     * @return FontFamily Instance of a FontFamily
     */
    FontFamily getSerifFont();

    /**
     * Get the default Font family of the SANS-SERIF group.
     *
     * @return FontFamily Instance of a FontFamily
     */
    FontFamily getSansSerifFont();

    /**
     * Get the default Font family of the MONO-SPACE group.
     *
     * @return FontFamily Instance of a FontFamily
     */
    FontFamily getMonoSpaceFont();
}
