package com.valvirel.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class KhmerRenderTest {
    private final KhmerRender render = new KhmerRender();

    @Test
    public void misOrderedKhmerMarksComeOutInShapingOrder() {
        // KA + AA + COENG TA -> KA + COENG TA + AA
        assertEquals("\u1780\u17D2\u178F\u17B6", render.renderKhmer("\u1780\u17B6\u17D2\u178F"));
        // SA + COENG RO + COENG TA + II -> SA + COENG TA + COENG RO + II
        assertEquals("\u179F\u17D2\u178F\u17D2\u179A\u17B8",
                render.renderKhmer("\u179F\u17D2\u179A\u17D2\u178F\u17B8"));
        // BA + II + MUUSIKATOAN -> BA + MUUSIKATOAN + II, inside other text
        assertEquals("Level 5: \u1794\u17C9\u17B8!", render.renderKhmer("Level 5: \u1794\u17B8\u17C9!"));
    }

    @Test
    public void nonKhmerTextIsUnchanged() {
        assertEquals("Score: 100,000 $", render.renderKhmer("Score: 100,000 $"));
        assertEquals("", render.renderKhmer(""));
        assertNull(render.renderKhmer(null));
    }
}
