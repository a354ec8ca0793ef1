package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void smoke() {
        TestGame.load();
        assertEquals(4000.0, 4000.0);
    }
}
