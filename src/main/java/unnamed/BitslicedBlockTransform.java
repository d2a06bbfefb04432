/*
 * Runs one fixed, branch-free network of bitwise gates over the numbered words of a shared
 * CipherState and rewrites those words in place. Every statement combines two words with AND, OR,
 * XOR or AND-NOT and stores the result into one word. Each bit position therefore evolves on its
 * own, as a separate lane running the same circuit. Words serve both as long-lived values and as
 * scratch, so the statement order is the algorithm: a word read after it is overwritten gives the
 * new value. The state is held by reference, so each call continues from the words the previous
 * call left.
 */
package unnamed;

/**
 * Holds nothing but the state reference, so two instances built over the same CipherState drive
 * the same words and see each other's changes.
 */
final class BitslicedBlockTransform implements BlockTransform {
	/**
	 * Shared, not owned: every gate reads and writes fields of this object, and calls that overlap
	 * on one state would interleave their writes to the same fields.
	 */
	final CipherState state;
	
	/**
	 * Stores the reference without copying, so later changes to the state, made here or elsewhere,
	 * are visible through both. A null argument is accepted here and fails with a
	 * NullPointerException only at the first field access in processBlock.
	 */
	BitslicedBlockTransform(CipherState state) {
		this.state = state;
	}
	
	/**
	 * Each statement is one gate. For one-bit lanes, the first statement with w67 = 1 and w34 = 1
	 * gives 1 AND NOT 1 = 0, while w34 = 0 leaves w67 at 1. A second call reads the words this
	 * call wrote, not the values that were there before it.
	 */
	@Override
	public void processBlock(byte[] input, byte[] output) {
		// One pass of a bitsliced boolean circuit over the shared state words; the byte arrays are not touched.
		state.w67 = state.w67 & ~ state.w34;
		state.w67 = state.w139 ^ state.w67;
		state.w67 = state.w105 | state.w67;
		state.w67 = state.w69 ^ state.w67;
		state.w64 = state.w67 ^ state.w64;
		// XOR into w45 mixes the new value into the word's old contents instead of replacing them.
		// The same fold-in pattern, a word XORed with its own value, recurs for w43, w30, w121, w9
		// and many others, and those updated words then steer later gates.
		state.w45 = state.w64 ^ state.w45;
		// w114 goes through OR, XOR, OR and XOR in turn, then is folded through w96 into w43. The
		// AND with w10 zeroes the w96 lanes where w10 is 0, so in those lanes w43 receives only
		// w141.
		state.w114 = state.w2 | state.w114;
		state.w114 = state.w94 ^ state.w114;
		state.w114 = state.w114 | state.w34;
		state.w114 = state.w152 ^ state.w114;
		state.w96 = state.w114 ^ state.w96;
		state.w96 = state.w10 & state.w96;
		state.w96 = state.w141 ^ state.w96;
		state.w43 = state.w96 ^ state.w43;
		// w78's mixed value survives only inside w30, so w78 is free to be reused as scratch
		// straight after. w30 must be updated first because the block that follows reads it as a
		// selector.
		state.w78 = state.w116 ^ state.w78;
		state.w30 = state.w78 ^ state.w30;
		// w78 becomes the lanes where both w30 and w0 are set and is combined with w62 and w54
		// next. w96 and w141 start from the same AND so that each can be shaped differently
		// afterwards.
		state.w78 = state.w30 & state.w0;
		state.w116 = state.w62 & ~ state.w78;
		state.w96 = state.w62 & state.w78;
		state.w141 = state.w62 & state.w78;
		state.w141 = state.w54 & ~ state.w141;
		state.w114 = state.w54 & state.w78;
		// w0 AND NOT w78 works out to w0 AND NOT w30, since w78 holds w30 AND w0. The same w62 AND
		// NOT w152 is then written into w94, w64, w67 and finally back into w152, and each copy
		// goes down its own chain.
		state.w152 = state.w0 & ~ state.w78;
		state.w94 = state.w62 & ~ state.w152;
		state.w64 = state.w62 & ~ state.w152;
		state.w64 = state.w30 ^ state.w64;
		state.w67 = state.w62 & ~ state.w152;
		state.w67 = state.w78 ^ state.w67;
		state.w67 = state.w67 | state.w54;
		state.w152 = state.w62 & ~ state.w152;
		// w69 and w139 are built from w30, w160, w163, w108 and w38. The AND-NOT with w6 clears
		// the w139 lanes where w6 is set before the XOR with w69, so in those lanes w139 ends
		// equal to w69, and only then is w69 overwritten.
		state.w69 = state.w30 | state.w160;
		state.w69 = state.w163 ^ state.w69;
		state.w69 = state.w69 ^ state.w38;
		state.w139 = state.w108 & ~ state.w30;
		state.w139 = state.w139 & state.w38;
		state.w139 = state.w163 ^ state.w139;
		state.w139 = state.w139 & ~ state.w6;
		state.w139 = state.w69 ^ state.w139;
		state.w69 = state.w160 & ~ state.w30;
		state.w69 = state.w59 ^ state.w69;
		state.w69 = state.w69 & state.w38;
		// w97 is w30 OR w0. The next pair computes w97 XOR (w62 AND NOT w97), which equals w97 OR
		// w62: a lane with w97 = 0 gives w62, and a lane with w97 = 1 gives 1.
		state.w97 = state.w30 | state.w0;
		state.w87 = state.w62 & ~ state.w97;
		state.w87 = state.w97 ^ state.w87;
		state.w87 = state.w54 & ~ state.w87;
		state.w111 = state.w62 & state.w97;
		state.w111 = state.w30 ^ state.w111;
		state.w114 = state.w111 ^ state.w114;
		state.w114 = state.w38 | state.w114;
		state.w111 = state.w54 & state.w111;
		state.w162 = state.w97 | state.w54;
		// w116 takes w97 in before w97 is overwritten with w116 XOR w54; swapping these two
		// statements would feed the new w97 into w116.
		state.w116 = state.w97 ^ state.w116;
		state.w97 = state.w116 ^ state.w54;
		// w18 = w30 AND NOT w0 seeds several terms below. It is rewritten later, as w62 AND w18
		// and then XOR with w30 XOR w0, only after its earlier readers have run.
		state.w18 = state.w30 & ~ state.w0;
		state.w152 = state.w18 ^ state.w152;
		state.w152 = state.w152 & ~ state.w54;
		state.w152 = state.w153 ^ state.w152;
		state.w130 = state.w18 ^ state.w62;
		state.w111 = state.w130 ^ state.w111;
		state.w130 = state.w18 & ~ state.w54;
		state.w130 = state.w116 ^ state.w130;
		state.w130 = state.w38 | state.w130;
		state.w96 = state.w18 ^ state.w96;
		state.w116 = state.w62 & state.w18;
		state.w116 = state.w78 ^ state.w116;
		state.w116 = state.w54 & ~ state.w116;
		state.w116 = state.w96 ^ state.w116;
		state.w116 = state.w116 & ~ state.w38;
		state.w116 = state.w97 ^ state.w116;
		state.w18 = state.w62 & state.w18;
		// w97 now holds w30 XOR w0; its previous content was already consumed into w116 a few
		// statements up.
		state.w97 = state.w30 ^ state.w0;
		state.w18 = state.w97 ^ state.w18;
		state.w67 = state.w18 ^ state.w67;
		state.w67 = state.w67 & ~ state.w38;
		state.w96 = state.w62 & state.w97;
		state.w96 = state.w78 ^ state.w96;
		state.w99 = state.w62 & ~ state.w97;
		state.w99 = state.w78 ^ state.w99;
		// The first two statements give w60 XOR (w60 AND NOT w30), which is w60 AND w30. The XOR
		// w30, AND-NOT w6, XOR w30 triple then chooses per lane: where w6 = 1 the AND-NOT yields 0
		// and the second XOR leaves w30; where w6 = 0 the two XORs cancel and the value from
		// before the triple is kept.
		state.w78 = state.w60 & ~ state.w30;
		state.w78 = state.w60 ^ state.w78;
		state.w78 = state.w78 & state.w38;
		state.w78 = state.w30 ^ state.w78;
		state.w78 = state.w78 & ~ state.w6;
		state.w78 = state.w30 ^ state.w78;
		state.w78 = state.w14 & ~ state.w78;
		// w147 = w0 AND NOT w30. w62 AND w147 is computed into w144 and twice into w99, and each
		// copy is reshaped into a different term before the next one is written.
		state.w147 = state.w0 & ~ state.w30;
		state.w144 = state.w62 & state.w147;
		state.w66 = state.w54 & ~ state.w144;
		state.w66 = state.w64 ^ state.w66;
		state.w66 = state.w38 | state.w66;
		state.w66 = state.w111 ^ state.w66;
		state.w144 = state.w54 & state.w144;
		state.w144 = state.w99 ^ state.w144;
		state.w99 = state.w62 & state.w147;
		state.w99 = state.w97 ^ state.w99;
		state.w141 = state.w99 ^ state.w141;
		state.w141 = state.w38 | state.w141;
		state.w99 = state.w62 & state.w147;
		state.w99 = state.w147 ^ state.w99;
		state.w99 = state.w54 & state.w99;
		state.w99 = state.w18 ^ state.w99;
		// Two partial terms meet here, are gated by w46 and then folded into w121. The new w121
		// immediately drives w161, w76 and w130.
		state.w130 = state.w99 ^ state.w130;
		state.w130 = state.w46 & state.w130;
		state.w130 = state.w66 ^ state.w130;
		state.w121 = state.w130 ^ state.w121;
		state.w161 = state.w121 | state.w161;
		// w76 AND NOT w121 reads w76's own previous value, so it clears bits of that value rather
		// than building a fresh term.
		state.w76 = state.w76 & ~ state.w121;
		state.w130 = state.w121 | state.w157;
		state.w66 = state.w54 & state.w147;
		state.w66 = state.w153 ^ state.w66;
		state.w66 = state.w66 & ~ state.w38;
		state.w66 = state.w144 ^ state.w66;
		state.w66 = state.w46 & ~ state.w66;
		state.w66 = state.w116 ^ state.w66;
		// w9 takes in the finished term. Together with w134, w115 and w89 it is the input of the
		// sub-network that follows, up to the point where w94 is taken up again.
		state.w9 = state.w66 ^ state.w9;
		state.w66 = state.w9 & state.w134;
		state.w116 = state.w66 & ~ state.w115;
		state.w144 = state.w66 & ~ state.w115;
		state.w137 = state.w66 ^ state.w137;
		state.w66 = state.w9 & ~ state.w134;
		// w66 XOR (w66 AND NOT w115) equals w66 AND w115: a lane with w115 = 0 gives w66 XOR w66 =
		// 0.
		state.w153 = state.w66 & ~ state.w115;
		state.w153 = state.w66 ^ state.w153;
		state.w99 = state.w66 ^ state.w115;
		state.w18 = state.w89 & ~ state.w99;
		state.w97 = state.w89 & state.w99;
		state.w97 = state.w137 ^ state.w97;
		state.w66 = state.w66 & state.w89;
		state.w66 = state.w153 ^ state.w66;
		// w153 is reassigned to w134 XOR w9 only after its previous value has been folded into w66
		// just above.
		state.w153 = state.w134 ^ state.w9;
		state.w137 = state.w153 & ~ state.w89;
		state.w151 = state.w153 ^ state.w151;
		state.w111 = state.w89 & state.w151;
		state.w64 = state.w89 & ~ state.w151;
		state.w64 = state.w9 ^ state.w64;
		state.w74 = state.w134 | state.w9;
		// w74 is w134 OR w9, so w74 AND NOT w9 reduces to w134 AND NOT w9, the same value later
		// computed directly into w151.
		state.w124 = state.w74 & ~ state.w9;
		state.w143 = state.w89 | state.w124;
		state.w143 = state.w99 ^ state.w143;
		state.w164 = state.w124 ^ state.w164;
		state.w124 = state.w164 & state.w89;
		state.w124 = state.w9 ^ state.w124;
		state.w164 = state.w164 & state.w89;
		state.w116 = state.w74 ^ state.w116;
		state.w164 = state.w116 ^ state.w164;
		state.w86 = state.w74 ^ state.w86;
		state.w86 = state.w86 & ~ state.w89;
		state.w116 = state.w9 & ~ state.w115;
		state.w116 = state.w134 ^ state.w116;
		state.w116 = state.w116 & ~ state.w89;
		state.w116 = state.w151 ^ state.w116;
		state.w151 = state.w134 & ~ state.w9;
		state.w144 = state.w151 ^ state.w144;
		state.w18 = state.w144 ^ state.w18;
		state.w144 = state.w151 & ~ state.w115;
		state.w144 = state.w74 ^ state.w144;
		state.w111 = state.w144 ^ state.w111;
		state.w137 = state.w144 ^ state.w137;
		state.w151 = state.w151 & ~ state.w115;
		state.w151 = state.w9 ^ state.w151;
		state.w158 = state.w151 ^ state.w158;
		state.w151 = state.w9 ^ state.w115;
		state.w151 = state.w89 | state.w151;
		state.w151 = state.w153 ^ state.w151;
		// w94, seeded near the start from w62 and w152, is only now completed with w147 and w54
		// and then folded into w67.
		state.w94 = state.w147 ^ state.w94;
		state.w94 = state.w54 & state.w94;
		state.w94 = state.w96 ^ state.w94;
		state.w67 = state.w94 ^ state.w67;
		// XOR with w30, AND-NOT w38, then XOR with w126 chooses per lane: lanes with w38 = 1 end
		// as w126, and lanes with w38 = 0 end as w30 because w126 cancels out. The OR with w6 then
		// forces the lanes where w6 is set to 1.
		state.w94 = state.w126 ^ state.w30;
		state.w94 = state.w94 & ~ state.w38;
		state.w94 = state.w126 ^ state.w94;
		state.w94 = state.w6 | state.w94;
		state.w126 = state.w60 & ~ state.w30;
		state.w65 = state.w126 ^ state.w65;
		state.w65 = state.w6 | state.w65;
		state.w96 = state.w126 & state.w38;
		state.w96 = state.w163 ^ state.w96;
		state.w96 = state.w6 | state.w96;
		state.w96 = state.w126 ^ state.w96;
		state.w96 = state.w14 & state.w96;
		state.w96 = state.w139 ^ state.w96;
		// w96 takes w33 in, and the result acts as a selector throughout the following block
		// together with w41, w57 and w3. Every term built there depends on this value, so the XOR
		// must come first.
		state.w96 = state.w96 ^ state.w33;
		state.w164 = state.w164 & ~ state.w96;
		state.w164 = state.w137 ^ state.w164;
		// w137 starts as w96 AND NOT w41, feeds w139 and, XORed with w57, w13, and is then rebuilt
		// as w41 OR w96. The statements in between read whichever version is current.
		state.w137 = state.w96 & ~ state.w41;
		state.w139 = state.w57 & state.w137;
		state.w137 = state.w137 ^ state.w57;
		state.w13 = state.w137 ^ state.w13;
		state.w158 = state.w158 | state.w96;
		state.w137 = state.w41 | state.w96;
		state.w126 = state.w57 & ~ state.w137;
		state.w126 = state.w96 ^ state.w126;
		state.w126 = state.w126 & state.w3;
		state.w163 = state.w57 & state.w137;
		state.w147 = state.w57 & ~ state.w137;
		state.w153 = state.w3 & ~ state.w147;
		state.w153 = state.w128 ^ state.w153;
		// w137 is in its OR form here, so w128 equals w41 AND NOT w96.
		state.w128 = state.w137 & ~ state.w96;
		state.w144 = state.w137 ^ state.w57;
		state.w74 = state.w3 | state.w144;
		state.w131 = state.w137 ^ state.w131;
		state.w126 = state.w131 ^ state.w126;
		state.w131 = state.w96 & state.w41;
		state.w99 = state.w3 | state.w131;
		state.w100 = state.w131 ^ state.w57;
		state.w100 = state.w100 ^ state.w3;
		state.w138 = state.w96 & ~ state.w131;
		state.w139 = state.w138 ^ state.w139;
		state.w72 = state.w138 ^ state.w72;
		state.w72 = state.w3 | state.w72;
		state.w72 = state.w57 ^ state.w72;
		state.w150 = state.w138 ^ state.w150;
		state.w138 = state.w3 & ~ state.w150;
		// w106 = w41 XOR w96 seeds w163, w155 and w150 and is itself rewritten three more times.
		// w150 is overwritten at the next AND with w106 only after w138 and w155 have read it.
		state.w106 = state.w41 ^ state.w96;
		state.w163 = state.w106 ^ state.w163;
		state.w163 = state.w3 | state.w163;
		state.w155 = state.w57 & state.w106;
		state.w155 = state.w131 ^ state.w155;
		state.w155 = state.w155 & ~ state.w3;
		state.w155 = state.w150 ^ state.w155;
		state.w150 = state.w57 & state.w106;
		state.w150 = state.w128 ^ state.w150;
		state.w150 = state.w3 & ~ state.w150;
		state.w106 = state.w57 & ~ state.w106;
		state.w106 = state.w137 ^ state.w106;
		state.w106 = state.w3 | state.w106;
		state.w106 = state.w147 ^ state.w106;
		state.w79 = state.w96 ^ state.w79;
		state.w163 = state.w79 ^ state.w163;
		state.w127 = state.w79 ^ state.w127;
		// From here w96 gates results of the w9 sub-network (w124, w18, w64, w111, w86) by OR or
		// AND-NOT. Lanes where w96 is 1 therefore either force the term to 1 or drop it.
		state.w124 = state.w96 | state.w124;
		state.w124 = state.w66 ^ state.w124;
		state.w66 = state.w3 & ~ state.w96;
		state.w66 = state.w139 ^ state.w66;
		state.w18 = state.w18 & ~ state.w96;
		state.w18 = state.w97 ^ state.w18;
		state.w64 = state.w64 & ~ state.w96;
		state.w64 = state.w151 ^ state.w64;
		// w96 XOR (w57 AND NOT w96) equals w96 OR w57.
		state.w151 = state.w57 & ~ state.w96;
		state.w151 = state.w96 ^ state.w151;
		state.w150 = state.w151 ^ state.w150;
		state.w151 = state.w3 | state.w151;
		state.w111 = state.w111 & ~ state.w96;
		state.w111 = state.w116 ^ state.w111;
		state.w86 = state.w96 | state.w86;
		state.w86 = state.w143 ^ state.w86;
		// w143, w59 and w75 are rebuilt from w75, w108, w59, w160, w38 and w30. w75 reads its own
		// old value in the AND-NOT with w30 before it is replaced.
		state.w143 = state.w75 & ~ state.w30;
		state.w143 = state.w59 ^ state.w143;
		state.w59 = state.w143 & state.w38;
		state.w71 = state.w143 ^ state.w71;
		state.w143 = state.w108 & ~ state.w30;
		state.w143 = state.w160 ^ state.w143;
		state.w59 = state.w143 ^ state.w59;
		state.w59 = state.w6 | state.w59;
		state.w75 = state.w75 & ~ state.w30;
		state.w75 = state.w108 ^ state.w75;
		state.w75 = state.w75 & state.w38;
		// w160 is reused as w30 XOR w62; its earlier value was last read into w143 just above.
		state.w160 = state.w30 ^ state.w62;
		state.w162 = state.w160 ^ state.w162;
		state.w141 = state.w162 ^ state.w141;
		state.w87 = state.w160 ^ state.w87;
		state.w114 = state.w87 ^ state.w114;
		state.w114 = state.w46 & ~ state.w114;
		state.w114 = state.w67 ^ state.w114;
		// w11 receives the finished w114 term, and w114 is then reused at once as w30 OR w60 for
		// the next group.
		state.w11 = state.w114 ^ state.w11;
		state.w114 = state.w30 | state.w60;
		state.w114 = state.w92 ^ state.w114;
		state.w69 = state.w114 ^ state.w69;
		state.w75 = state.w114 ^ state.w75;
		state.w59 = state.w75 ^ state.w59;
		state.w75 = state.w30 | state.w60;
		state.w75 = state.w22 ^ state.w75;
		state.w75 = state.w75 & ~ state.w38;
		state.w75 = state.w6 | state.w75;
		state.w75 = state.w69 ^ state.w75;
		state.w75 = state.w14 & ~ state.w75;
		// These statements complete w69 and w94 and fold them through w78 into w29. The new w29
		// then selects terms with w45, w37, w121 and others in the block below.
		state.w69 = state.w30 | state.w108;
		state.w69 = state.w38 & state.w69;
		state.w69 = state.w143 ^ state.w69;
		state.w94 = state.w69 ^ state.w94;
		state.w78 = state.w94 ^ state.w78;
		state.w29 = state.w78 ^ state.w29;
		// w78 is reassigned to w45 XOR w29 after its contribution has gone into w29.
		state.w78 = state.w45 ^ state.w29;
		// w95, w113 and w145 each combine w29 with their own old value, then split against w121
		// into two halves, value AND NOT w121 and w121 AND NOT value. The halves reach different
		// words: w34 and w149 here, w62 and w52 a little further down.
		state.w95 = state.w29 | state.w95;
		state.w95 = state.w73 ^ state.w95;
		state.w73 = state.w95 & ~ state.w121;
		state.w95 = state.w121 & ~ state.w95;
		state.w113 = state.w113 & ~ state.w29;
		state.w113 = state.w110 ^ state.w113;
		state.w73 = state.w113 ^ state.w73;
		state.w34 = state.w73 ^ state.w34;
		state.w95 = state.w113 ^ state.w95;
		state.w149 = state.w95 ^ state.w149;
		state.w145 = state.w145 & ~ state.w29;
		state.w145 = state.w85 ^ state.w145;
		state.w85 = state.w145 & ~ state.w121;
		state.w145 = state.w121 & ~ state.w145;
		// w95, w113, w73, w110, w94, w69, w143 and w145 hold two-input combinations of w45 and
		// w29, some also gated by w37, that combine with w53 once it is updated further down. w113
		// and w73 start as the same w95 AND NOT w37 and are extended separately.
		state.w95 = state.w45 & ~ state.w29;
		state.w113 = state.w95 & ~ state.w37;
		state.w73 = state.w95 & ~ state.w37;
		state.w110 = state.w45 & state.w29;
		state.w94 = state.w29 & ~ state.w110;
		state.w69 = state.w37 | state.w94;
		// w29 OR w45 followed by AND-NOT w29 leaves w45 AND NOT w29.
		state.w143 = state.w29 | state.w45;
		state.w143 = state.w143 & ~ state.w29;
		state.w107 = state.w29 | state.w107;
		state.w107 = state.w120 ^ state.w107;
		state.w85 = state.w107 ^ state.w85;
		state.w62 = state.w85 ^ state.w62;
		state.w145 = state.w107 ^ state.w145;
		state.w52 = state.w145 ^ state.w52;
		state.w145 = state.w29 & ~ state.w45;
		// w122 and w68 take w30 in and build the term that goes into w61. The new w61 drives the
		// gates with w15, w31, w23 and w7 that follow.
		state.w122 = state.w30 ^ state.w122;
		state.w68 = state.w122 ^ state.w68;
		state.w68 = state.w68 & ~ state.w38;
		state.w68 = state.w152 ^ state.w68;
		state.w68 = state.w46 & state.w68;
		state.w68 = state.w141 ^ state.w68;
		state.w61 = state.w68 ^ state.w61;
		state.w68 = state.w31 | state.w61;
		// w141, w152, w162, w140 and w139 each start as w15 AND NOT w61 and are then extended with
		// different terms.
		state.w141 = state.w15 & ~ state.w61;
		state.w152 = state.w15 & ~ state.w61;
		state.w122 = state.w15 & state.w61;
		state.w122 = state.w31 & ~ state.w122;
		state.w133 = state.w61 ^ state.w133;
		state.w107 = state.w61 & ~ state.w23;
		state.w85 = state.w15 & state.w107;
		state.w120 = state.w61 & ~ state.w107;
		state.w114 = state.w31 & ~ state.w120;
		// w107 XOR (w15 AND NOT w107) equals w107 OR w15.
		state.w92 = state.w15 & ~ state.w107;
		state.w92 = state.w107 ^ state.w92;
		state.w67 = state.w61 & state.w23;
		state.w87 = state.w67 ^ state.w15;
		state.w68 = state.w87 ^ state.w68;
		state.w87 = state.w87 & state.w31;
		state.w160 = state.w15 & state.w61;
		state.w162 = state.w15 & ~ state.w61;
		state.w162 = state.w162 & state.w31;
		state.w162 = state.w140 ^ state.w162;
		state.w162 = state.w7 & ~ state.w162;
		state.w140 = state.w15 & ~ state.w61;
		state.w140 = state.w107 ^ state.w140;
		state.w107 = state.w15 & state.w61;
		state.w107 = state.w67 ^ state.w107;
		state.w116 = state.w107 & state.w31;
		state.w97 = state.w107 & ~ state.w31;
		state.w97 = state.w107 ^ state.w97;
		state.w97 = state.w7 & state.w97;
		// The OR with w39 forces the w97 lanes where w39 is set. w39 plays the same gating role in
		// the AND-NOT and OR gates of w68, w122 and w139 below.
		state.w97 = state.w39 | state.w97;
		state.w107 = state.w15 & state.w61;
		state.w139 = state.w15 & ~ state.w61;
		state.w139 = state.w67 ^ state.w139;
		state.w139 = state.w139 & state.w31;
		state.w139 = state.w133 ^ state.w139;
		state.w139 = state.w7 & state.w139;
		// w133 is reused as w23 XOR w61 after its folded-in value has been read into w139.
		state.w133 = state.w23 ^ state.w61;
		state.w107 = state.w133 ^ state.w107;
		state.w107 = state.w107 & ~ state.w31;
		state.w107 = state.w140 ^ state.w107;
		state.w67 = state.w15 & ~ state.w133;
		state.w67 = state.w67 & state.w31;
		state.w141 = state.w133 ^ state.w141;
		state.w116 = state.w141 ^ state.w116;
		state.w116 = state.w7 & state.w116;
		state.w116 = state.w68 ^ state.w116;
		state.w87 = state.w133 ^ state.w87;
		state.w136 = state.w87 ^ state.w136;
		state.w87 = state.w61 & ~ state.w110;
		state.w133 = state.w23 & ~ state.w61;
		state.w68 = state.w31 & ~ state.w133;
		state.w68 = state.w140 ^ state.w68;
		state.w68 = state.w7 & state.w68;
		state.w152 = state.w133 ^ state.w152;
		state.w140 = state.w31 & ~ state.w152;
		state.w140 = state.w120 ^ state.w140;
		state.w68 = state.w140 ^ state.w68;
		state.w68 = state.w68 & ~ state.w39;
		state.w68 = state.w116 ^ state.w68;
		// w50 receives the finished w68 term. The w68 from the start of this block was already
		// consumed into w116, and w68 was rebuilt in between.
		state.w50 = state.w68 ^ state.w50;
		state.w152 = state.w31 & ~ state.w152;
		state.w152 = state.w92 ^ state.w152;
		state.w162 = state.w152 ^ state.w162;
		state.w152 = state.w133 | state.w61;
		state.w160 = state.w152 ^ state.w160;
		state.w122 = state.w160 ^ state.w122;
		state.w122 = state.w7 & state.w122;
		state.w122 = state.w114 ^ state.w122;
		state.w122 = state.w122 | state.w39;
		state.w122 = state.w136 ^ state.w122;
		// The XOR with w28 completes w122, which is read later by the AND-NOT with w60 and the OR
		// with w6.
		state.w122 = state.w122 ^ state.w28;
		state.w85 = state.w152 ^ state.w85;
		state.w67 = state.w85 ^ state.w67;
		state.w139 = state.w67 ^ state.w139;
		state.w139 = state.w139 & ~ state.w39;
		state.w139 = state.w162 ^ state.w139;
		// w54 and, a few statements on, w32 receive their terms. Both are read again further down:
		// w54 against the new w0, and w32 against w16.
		state.w54 = state.w139 ^ state.w54;
		state.w139 = state.w15 & state.w133;
		state.w139 = state.w133 ^ state.w139;
		state.w139 = state.w7 & ~ state.w139;
		state.w139 = state.w107 ^ state.w139;
		state.w97 = state.w139 ^ state.w97;
		state.w32 = state.w97 ^ state.w32;
		// w108 reads its own value, and the chain ends in w55 by way of w75. The new w55 then
		// clears bits of w48 and sets w91 to w55 AND NOT its old value.
		state.w108 = state.w108 & ~ state.w30;
		state.w108 = state.w60 ^ state.w108;
		state.w108 = state.w108 & state.w38;
		state.w108 = state.w6 | state.w108;
		state.w108 = state.w71 ^ state.w108;
		state.w75 = state.w108 ^ state.w75;
		state.w55 = state.w75 ^ state.w55;
		state.w48 = state.w48 & ~ state.w55;
		state.w91 = state.w55 & ~ state.w91;
		// w75 is rebuilt from w30 OR w60 and passed through w65, gated by w14, into w51, whose
		// update feeds w142 and the w5, w27, w121 network that follows.
		state.w75 = state.w30 | state.w60;
		state.w75 = state.w38 & ~ state.w75;
		state.w65 = state.w75 ^ state.w65;
		state.w65 = state.w14 & state.w65;
		state.w65 = state.w59 ^ state.w65;
		state.w51 = state.w65 ^ state.w51;
		state.w142 = state.w51 ^ state.w142;
		// Inside this network the gates combine w51, w5, w27 and w121. w65, w75, w139, w162 and
		// w136 are each recomputed several times as the surrounding terms are finished.
		state.w65 = state.w5 | state.w51;
		state.w59 = state.w27 | state.w65;
		state.w59 = state.w121 | state.w59;
		state.w65 = state.w27 | state.w65;
		state.w75 = state.w51 & ~ state.w5;
		state.w108 = state.w75 & ~ state.w27;
		state.w71 = state.w75 & ~ state.w121;
		state.w97 = state.w75 ^ state.w27;
		state.w97 = state.w97 ^ state.w121;
		// w51 AND NOT (w51 AND NOT w5) equals w51 AND w5.
		state.w139 = state.w51 & ~ state.w75;
		state.w107 = state.w121 | state.w139;
		state.w107 = state.w51 ^ state.w107;
		state.w133 = state.w139 ^ state.w27;
		state.w133 = state.w133 & ~ state.w121;
		state.w133 = state.w157 ^ state.w133;
		state.w65 = state.w139 ^ state.w65;
		state.w65 = state.w65 & ~ state.w121;
		state.w65 = state.w51 ^ state.w65;
		state.w139 = state.w75 & ~ state.w27;
		state.w157 = state.w27 | state.w75;
		state.w76 = state.w157 ^ state.w76;
		state.w157 = state.w51 & ~ state.w27;
		state.w162 = state.w51 & state.w5;
		state.w67 = state.w5 ^ state.w51;
		state.w85 = state.w67 & ~ state.w27;
		state.w85 = state.w162 ^ state.w85;
		state.w161 = state.w85 ^ state.w161;
		state.w85 = state.w67 & ~ state.w27;
		state.w85 = state.w75 ^ state.w85;
		state.w157 = state.w67 ^ state.w157;
		state.w157 = state.w121 | state.w157;
		state.w75 = state.w5 & ~ state.w51;
		state.w162 = state.w27 | state.w75;
		state.w162 = state.w67 ^ state.w162;
		state.w157 = state.w162 ^ state.w157;
		state.w162 = state.w27 | state.w75;
		state.w162 = state.w5 ^ state.w162;
		state.w152 = state.w121 | state.w162;
		state.w71 = state.w162 ^ state.w71;
		// w75 holds w5 AND NOT w51, so w75 OR w51 is w5 OR w51. For example, a lane with w5 = 1
		// and w51 = 0 gives w75 = 1 and w162 = 1.
		state.w162 = state.w75 | state.w51;
		// w162 AND NOT w27 is computed three times. The copies are consumed into w130 and w59,
		// into w152, and into the final w136, each before the next assignment.
		state.w136 = state.w162 & ~ state.w27;
		state.w130 = state.w136 ^ state.w130;
		state.w59 = state.w136 ^ state.w59;
		state.w136 = state.w162 & ~ state.w27;
		state.w136 = state.w51 ^ state.w136;
		state.w152 = state.w136 ^ state.w152;
		state.w136 = state.w162 & ~ state.w27;
		state.w136 = state.w67 ^ state.w136;
		state.w136 = state.w121 | state.w136;
		state.w139 = state.w162 ^ state.w139;
		state.w136 = state.w139 ^ state.w136;
		state.w139 = state.w75 & ~ state.w27;
		state.w139 = state.w67 ^ state.w139;
		state.w139 = state.w121 | state.w139;
		state.w139 = state.w142 ^ state.w139;
		state.w108 = state.w75 ^ state.w108;
		state.w108 = state.w108 ^ state.w121;
		// In a separate chain, w1 and w25 clear bits of their own old values, then feed w80, which
		// together with w103 folds into w12.
		state.w1 = state.w17 & ~ state.w1;
		state.w25 = state.w1 & ~ state.w25;
		state.w25 = state.w33 & ~ state.w25;
		state.w80 = state.w25 ^ state.w80;
		state.w80 = state.w80 | state.w63;
		state.w80 = state.w103 ^ state.w80;
		state.w12 = state.w80 ^ state.w12;
		// The new w12 is the shared input for this group, combined with w4, w101, w112, w146, w20,
		// w104 and w129, while w36 and w28 gate the results. w129 and w104 read their own old
		// values in their first use.
		state.w80 = state.w12 & ~ state.w101;
		state.w80 = state.w80 & ~ state.w36;
		state.w103 = state.w12 & state.w4;
		state.w103 = state.w20 ^ state.w103;
		state.w25 = state.w4 ^ state.w12;
		// w112 XOR (w12 AND NOT w112) equals w112 OR w12, which is then ORed with w36.
		state.w33 = state.w12 & ~ state.w112;
		state.w33 = state.w112 ^ state.w33;
		state.w33 = state.w33 | state.w36;
		state.w1 = state.w12 & state.w4;
		state.w1 = state.w70 ^ state.w1;
		state.w70 = state.w12 & ~ state.w146;
		state.w70 = state.w112 ^ state.w70;
		state.w17 = state.w70 | state.w36;
		state.w17 = state.w25 ^ state.w17;
		state.w70 = state.w70 | state.w36;
		state.w70 = state.w1 ^ state.w70;
		state.w70 = state.w28 | state.w70;
		state.w1 = state.w12 & ~ state.w20;
		state.w1 = state.w98 ^ state.w1;
		state.w33 = state.w1 ^ state.w33;
		state.w104 = state.w12 & state.w104;
		state.w104 = state.w36 | state.w104;
		state.w1 = state.w12 & ~ state.w4;
		state.w1 = state.w146 ^ state.w1;
		state.w104 = state.w1 ^ state.w104;
		state.w70 = state.w104 ^ state.w70;
		state.w129 = state.w12 & ~ state.w129;
		state.w129 = state.w101 ^ state.w129;
		state.w80 = state.w129 ^ state.w80;
		state.w129 = state.w12 & ~ state.w146;
		state.w129 = state.w129 & ~ state.w36;
		state.w129 = state.w103 ^ state.w129;
		state.w129 = state.w129 & ~ state.w28;
		state.w129 = state.w17 ^ state.w129;
		state.w146 = state.w12 & state.w146;
		state.w146 = state.w112 ^ state.w146;
		state.w77 = state.w146 ^ state.w77;
		state.w77 = state.w28 | state.w77;
		state.w77 = state.w33 ^ state.w77;
		// w58 gates w77 here and w88 later, in the reverse direction, so it must hold its old
		// value at both points; it is replaced only after those reads.
		state.w33 = state.w58 & ~ state.w77;
		state.w33 = state.w70 ^ state.w33;
		// w63 is updated and then drives the w31, w39, w55 and w47 network that follows, where
		// most terms start from w63 and w31.
		state.w63 = state.w33 ^ state.w63;
		state.w33 = state.w31 & ~ state.w63;
		state.w112 = state.w39 & ~ state.w33;
		state.w17 = state.w33 ^ state.w39;
		state.w17 = state.w17 & ~ state.w55;
		state.w103 = state.w39 & state.w33;
		state.w103 = state.w103 & ~ state.w55;
		state.w103 = state.w33 ^ state.w103;
		state.w101 = state.w31 & ~ state.w33;
		state.w104 = state.w39 & ~ state.w101;
		state.w104 = state.w101 ^ state.w104;
		state.w101 = state.w39 & ~ state.w101;
		state.w101 = state.w55 | state.w101;
		state.w1 = state.w39 & ~ state.w33;
		state.w98 = state.w63 ^ state.w31;
		state.w25 = state.w39 & state.w98;
		state.w25 = state.w33 ^ state.w25;
		state.w142 = state.w39 & state.w98;
		state.w67 = state.w98 ^ state.w39;
		state.w67 = state.w67 & ~ state.w55;
		state.w112 = state.w98 ^ state.w112;
		state.w101 = state.w112 ^ state.w101;
		state.w98 = state.w39 & ~ state.w98;
		state.w98 = state.w33 ^ state.w98;
		state.w48 = state.w98 ^ state.w48;
		state.w48 = state.w47 & ~ state.w48;
		state.w98 = state.w63 & state.w31;
		state.w98 = state.w39 & state.w98;
		state.w98 = state.w31 ^ state.w98;
		state.w98 = state.w55 | state.w98;
		state.w33 = state.w39 & ~ state.w63;
		state.w98 = state.w33 ^ state.w98;
		// w63 also selects results of the w9 sub-network. w124 becomes w63 AND NOT w124 before
		// folding into w12, and w164 becomes w164 AND NOT w63 before folding into w30, which
		// updates w30 again.
		state.w124 = state.w63 & ~ state.w124;
		state.w124 = state.w64 ^ state.w124;
		state.w12 = state.w124 ^ state.w12;
		state.w164 = state.w164 & ~ state.w63;
		state.w164 = state.w86 ^ state.w164;
		// Every later gate that reads w30 sees this second updated value.
		state.w30 = state.w164 ^ state.w30;
		state.w164 = state.w63 | state.w31;
		state.w118 = state.w164 ^ state.w118;
		state.w124 = state.w55 & ~ state.w118;
		state.w124 = state.w104 ^ state.w124;
		state.w124 = state.w47 & ~ state.w124;
		state.w118 = state.w55 | state.w118;
		state.w64 = state.w55 & ~ state.w164;
		state.w64 = state.w112 ^ state.w64;
		state.w64 = state.w47 & state.w64;
		state.w112 = state.w39 & state.w63;
		state.w111 = state.w63 & ~ state.w111;
		state.w111 = state.w86 ^ state.w111;
		// w26 receives the finished term and is combined with w34 into a table of two-input forms:
		// XOR, AND, each AND-NOT, and OR. OR is held twice, in w114 and w92, since w26 OR (w34 AND
		// NOT w26) is w26 OR w34. The table is read with w2 and later with w105.
		state.w26 = state.w111 ^ state.w26;
		state.w111 = state.w50 & state.w26;
		state.w86 = state.w34 ^ state.w26;
		state.w33 = state.w34 & state.w26;
		state.w162 = state.w34 & ~ state.w26;
		state.w114 = state.w26 | state.w162;
		state.w160 = state.w26 & ~ state.w34;
		state.w92 = state.w26 | state.w34;
		state.w68 = state.w39 & ~ state.w63;
		state.w68 = state.w63 ^ state.w68;
		state.w116 = state.w68 & ~ state.w55;
		state.w158 = state.w63 & state.w158;
		state.w158 = state.w18 ^ state.w158;
		state.w40 = state.w158 ^ state.w40;
		// w123 takes w63 in and feeds both w91 and w67. w91 is rebuilt as w63 AND NOT w31 only
		// once those readers have run.
		state.w123 = state.w63 ^ state.w123;
		state.w91 = state.w123 ^ state.w91;
		state.w67 = state.w123 ^ state.w67;
		state.w67 = state.w47 & state.w67;
		state.w67 = state.w91 ^ state.w67;
		state.w91 = state.w63 & ~ state.w31;
		state.w142 = state.w91 ^ state.w142;
		state.w17 = state.w142 ^ state.w17;
		state.w48 = state.w17 ^ state.w48;
		state.w125 = state.w91 ^ state.w125;
		state.w125 = state.w125 & ~ state.w55;
		state.w125 = state.w25 ^ state.w125;
		state.w125 = state.w47 & state.w125;
		state.w125 = state.w103 ^ state.w125;
		// The OR with w89 forces the w125 lanes where w89 is set, while the AND-NOT with w89 used
		// for w124 and w118 drops those lanes. w89 chooses between paths this way across several
		// terms.
		state.w125 = state.w89 | state.w125;
		state.w112 = state.w91 ^ state.w112;
		state.w112 = state.w47 & ~ state.w112;
		state.w112 = state.w101 ^ state.w112;
		state.w125 = state.w112 ^ state.w125;
		state.w8 = state.w125 ^ state.w8;
		state.w125 = state.w39 & state.w91;
		state.w125 = state.w91 ^ state.w125;
		state.w125 = state.w125 & ~ state.w55;
		state.w125 = state.w164 ^ state.w125;
		state.w124 = state.w125 ^ state.w124;
		state.w124 = state.w124 & ~ state.w89;
		state.w124 = state.w48 ^ state.w124;
		state.w124 = state.w124 ^ state.w58;
		state.w1 = state.w91 ^ state.w1;
		state.w116 = state.w1 ^ state.w116;
		state.w64 = state.w116 ^ state.w64;
		state.w91 = state.w31 | state.w91;
		state.w116 = state.w91 ^ state.w39;
		state.w116 = state.w116 & ~ state.w55;
		state.w116 = state.w68 ^ state.w116;
		state.w116 = state.w47 & ~ state.w116;
		state.w116 = state.w98 ^ state.w116;
		state.w116 = state.w89 | state.w116;
		state.w116 = state.w67 ^ state.w116;
		// w60 takes the finished w116 term. The following statements combine the new w60 with w30
		// and w122, and w67, w68 and w48 all receive the same w60 AND NOT w30.
		state.w60 = state.w116 ^ state.w60;
		// w60 XOR (w30 OR w60) equals w30 AND NOT w60.
		state.w116 = state.w30 | state.w60;
		state.w116 = state.w60 ^ state.w116;
		state.w67 = state.w60 & ~ state.w30;
		state.w98 = state.w60 & ~ state.w122;
		state.w68 = state.w60 & ~ state.w30;
		state.w1 = state.w30 | state.w60;
		state.w48 = state.w60 & ~ state.w30;
		state.w91 = state.w39 & state.w91;
		state.w91 = state.w164 ^ state.w91;
		state.w118 = state.w91 ^ state.w118;
		state.w118 = state.w47 & state.w118;
		state.w91 = state.w55 | state.w91;
		state.w91 = state.w104 ^ state.w91;
		state.w118 = state.w91 ^ state.w118;
		state.w118 = state.w118 & ~ state.w89;
		state.w118 = state.w64 ^ state.w118;
		state.w10 = state.w118 ^ state.w10;
		// w77 AND NOT w58 reads w58 before it is replaced, then feeds w53. The new w53 then
		// combines with w29, w45, w110, w145, w78, w94 and w37 from earlier.
		state.w77 = state.w77 & ~ state.w58;
		state.w77 = state.w70 ^ state.w77;
		state.w53 = state.w77 ^ state.w53;
		state.w77 = state.w29 ^ state.w53;
		state.w77 = state.w77 & ~ state.w37;
		state.w70 = state.w53 & state.w110;
		state.w70 = state.w70 & ~ state.w37;
		state.w118 = state.w53 & state.w145;
		state.w118 = state.w78 ^ state.w118;
		state.w118 = state.w118 & ~ state.w37;
		state.w64 = state.w53 & state.w78;
		state.w64 = state.w78 ^ state.w64;
		state.w91 = state.w53 & ~ state.w29;
		state.w91 = state.w91 & state.w37;
		state.w104 = state.w53 & ~ state.w45;
		state.w113 = state.w104 ^ state.w113;
		state.w113 = state.w61 & state.w113;
		state.w104 = state.w53 & ~ state.w45;
		state.w104 = state.w94 ^ state.w104;
		state.w118 = state.w104 ^ state.w118;
		state.w113 = state.w118 ^ state.w113;
		state.w113 = state.w113 | state.w7;
		state.w118 = state.w95 ^ state.w53;
		state.w118 = state.w118 ^ state.w37;
		state.w104 = state.w53 & ~ state.w29;
		state.w104 = state.w29 ^ state.w104;
		state.w164 = state.w104 & ~ state.w37;
		state.w164 = state.w78 ^ state.w164;
		state.w104 = state.w37 | state.w104;
		state.w104 = state.w53 ^ state.w104;
		state.w104 = state.w61 & state.w104;
		state.w104 = state.w164 ^ state.w104;
		state.w113 = state.w104 ^ state.w113;
		// w2 takes the finished term and is combined with w149, w162, w86, w160 and w10; w113,
		// w104 and w125 all start as w2 AND NOT w149.
		state.w2 = state.w113 ^ state.w2;
		state.w113 = state.w2 & ~ state.w149;
		state.w104 = state.w2 & ~ state.w149;
		state.w164 = state.w162 & state.w2;
		state.w164 = state.w10 | state.w164;
		// w2 XOR (w2 AND NOT w149) equals w2 AND w149.
		state.w125 = state.w2 & ~ state.w149;
		state.w125 = state.w2 ^ state.w125;
		state.w112 = state.w86 & ~ state.w2;
		state.w101 = state.w2 & ~ state.w160;
		state.w101 = state.w101 & ~ state.w10;
		state.w103 = state.w53 & ~ state.w29;
		state.w103 = state.w110 ^ state.w103;
		state.w73 = state.w103 ^ state.w73;
		state.w73 = state.w61 & state.w73;
		state.w103 = state.w53 & state.w110;
		state.w103 = state.w78 ^ state.w103;
		state.w25 = state.w53 & state.w45;
		state.w91 = state.w25 ^ state.w91;
		state.w91 = state.w61 & state.w91;
		state.w91 = state.w70 ^ state.w91;
		state.w91 = state.w7 | state.w91;
		state.w25 = state.w37 | state.w25;
		state.w25 = state.w64 ^ state.w25;
		state.w73 = state.w25 ^ state.w73;
		state.w95 = state.w53 & state.w95;
		state.w95 = state.w29 ^ state.w95;
		state.w69 = state.w95 ^ state.w69;
		state.w69 = state.w61 & ~ state.w69;
		state.w145 = state.w145 ^ state.w53;
		state.w95 = state.w53 & ~ state.w110;
		state.w95 = state.w143 ^ state.w95;
		state.w95 = state.w37 & ~ state.w95;
		state.w95 = state.w103 ^ state.w95;
		state.w87 = state.w95 ^ state.w87;
		state.w91 = state.w87 ^ state.w91;
		// w4 is updated and, with w26 and w50, forms a second table of AND, AND-NOT, XOR and OR
		// combinations. w143 is rebuilt from its own value partway through.
		state.w4 = state.w91 ^ state.w4;
		state.w91 = state.w12 & state.w4;
		state.w87 = state.w4 & state.w26;
		state.w95 = state.w50 & state.w87;
		state.w111 = state.w87 ^ state.w111;
		state.w143 = state.w4 & ~ state.w26;
		state.w25 = state.w4 & ~ state.w143;
		state.w64 = state.w50 & ~ state.w25;
		state.w70 = state.w50 & ~ state.w143;
		state.w17 = state.w50 & state.w143;
		state.w142 = state.w50 & state.w143;
		state.w123 = state.w50 & state.w143;
		state.w123 = state.w26 ^ state.w123;
		state.w95 = state.w143 ^ state.w95;
		state.w158 = state.w50 & state.w143;
		state.w143 = state.w50 & ~ state.w143;
		state.w143 = state.w26 ^ state.w143;
		// w4 XOR (w50 AND NOT w4) equals w4 OR w50.
		state.w18 = state.w50 & ~ state.w4;
		state.w18 = state.w4 ^ state.w18;
		state.w140 = state.w26 ^ state.w4;
		state.w70 = state.w140 ^ state.w70;
		state.w120 = state.w50 & ~ state.w140;
		state.w120 = state.w87 ^ state.w120;
		state.w87 = state.w50 & state.w140;
		state.w87 = state.w25 ^ state.w87;
		state.w25 = state.w26 | state.w4;
		state.w158 = state.w25 ^ state.w158;
		state.w64 = state.w25 ^ state.w64;
		state.w141 = state.w50 & ~ state.w4;
		state.w141 = state.w140 ^ state.w141;
		state.w79 = state.w50 & ~ state.w4;
		state.w79 = state.w25 ^ state.w79;
		state.w25 = state.w26 & ~ state.w4;
		state.w147 = state.w50 & state.w25;
		state.w142 = state.w25 ^ state.w142;
		state.w137 = state.w25 | state.w4;
		state.w128 = state.w50 & state.w137;
		state.w128 = state.w140 ^ state.w128;
		state.w131 = state.w50 & state.w137;
		state.w131 = state.w26 ^ state.w131;
		state.w154 = state.w53 & ~ state.w94;
		state.w154 = state.w78 ^ state.w154;
		state.w154 = state.w37 | state.w154;
		state.w154 = state.w103 ^ state.w154;
		state.w69 = state.w154 ^ state.w69;
		state.w69 = state.w69 & ~ state.w7;
		state.w69 = state.w73 ^ state.w69;
		// w16 is updated and paired with w32; the resulting w73 and w154 are gated later by the
		// new w0.
		state.w16 = state.w69 ^ state.w16;
		// w32 XOR (w16 AND NOT w32) equals w32 OR w16.
		state.w69 = state.w16 & ~ state.w32;
		state.w69 = state.w32 ^ state.w69;
		state.w73 = state.w16 & ~ state.w32;
		state.w154 = state.w32 ^ state.w16;
		state.w103 = state.w16 & state.w32;
		state.w94 = state.w53 & ~ state.w94;
		state.w94 = state.w110 ^ state.w94;
		state.w77 = state.w94 ^ state.w77;
		state.w94 = state.w61 & ~ state.w77;
		state.w94 = state.w118 ^ state.w94;
		state.w77 = state.w61 & state.w77;
		state.w118 = state.w45 ^ state.w53;
		state.w118 = state.w118 & ~ state.w37;
		state.w118 = state.w145 ^ state.w118;
		state.w77 = state.w118 ^ state.w77;
		state.w77 = state.w77 & ~ state.w7;
		state.w77 = state.w94 ^ state.w77;
		// w22 takes the finished term. The statements after it combine w22, w60 and w30 into w48,
		// w145, w110, w77 and others, and three of them take the same w77 AND NOT w30.
		state.w22 = state.w77 ^ state.w22;
		state.w77 = state.w60 | state.w22;
		state.w48 = state.w77 ^ state.w48;
		state.w94 = state.w77 & ~ state.w60;
		state.w94 = state.w30 | state.w94;
		state.w118 = state.w22 & state.w60;
		state.w145 = state.w30 | state.w118;
		state.w145 = state.w77 ^ state.w145;
		state.w110 = state.w30 | state.w118;
		state.w78 = state.w60 & ~ state.w118;
		state.w132 = state.w78 ^ state.w30;
		state.w68 = state.w22 ^ state.w68;
		state.w82 = state.w22 ^ state.w60;
		state.w81 = state.w30 | state.w82;
		state.w81 = state.w118 ^ state.w81;
		state.w102 = state.w82 & ~ state.w30;
		state.w102 = state.w77 ^ state.w102;
		state.w77 = state.w22 & ~ state.w60;
		state.w110 = state.w77 ^ state.w110;
		state.w56 = state.w77 & ~ state.w30;
		state.w56 = state.w60 ^ state.w56;
		state.w119 = state.w77 & ~ state.w30;
		state.w77 = state.w77 & ~ state.w30;
		state.w77 = state.w82 ^ state.w77;
		// The w12 group resumes: w88 uses w146 and w28, then gates w58 into w80, which is folded
		// into w49.
		state.w88 = state.w146 ^ state.w88;
		state.w88 = state.w28 | state.w88;
		state.w88 = state.w80 ^ state.w88;
		state.w80 = state.w58 & ~ state.w88;
		state.w80 = state.w129 ^ state.w80;
		state.w49 = state.w80 ^ state.w49;
		// w49 gates terms built under w96 earlier, either forcing them with OR or clearing them
		// with AND-NOT, and w134 gates the results. They end in w14, w0, w36 and w105.
		state.w138 = state.w49 | state.w138;
		state.w138 = state.w99 ^ state.w138;
		state.w138 = state.w134 | state.w138;
		state.w72 = state.w49 | state.w72;
		state.w72 = state.w127 ^ state.w72;
		state.w150 = state.w49 | state.w150;
		state.w150 = state.w66 ^ state.w150;
		state.w150 = state.w150 & ~ state.w134;
		state.w144 = state.w144 & ~ state.w49;
		state.w144 = state.w100 ^ state.w144;
		state.w74 = state.w49 | state.w74;
		state.w74 = state.w106 ^ state.w74;
		state.w74 = state.w134 | state.w74;
		state.w74 = state.w144 ^ state.w74;
		state.w14 = state.w74 ^ state.w14;
		state.w74 = state.w14 | state.w30;
		state.w144 = state.w1 & ~ state.w14;
		state.w155 = state.w49 | state.w155;
		state.w155 = state.w163 ^ state.w155;
		state.w138 = state.w155 ^ state.w138;
		// w0 is updated and paired at once with w54 and w32. w155, w163, w66, w127 and w99 all
		// start as the same w54 AND NOT w0 and are then used or reshaped separately.
		state.w0 = state.w138 ^ state.w0;
		state.w138 = state.w32 & ~ state.w0;
		state.w138 = state.w8 & ~ state.w138;
		state.w155 = state.w54 & ~ state.w0;
		state.w163 = state.w54 & ~ state.w0;
		state.w106 = state.w54 & state.w0;
		state.w100 = state.w54 & state.w0;
		state.w100 = state.w30 & ~ state.w100;
		state.w66 = state.w54 & ~ state.w0;
		state.w73 = state.w0 & state.w73;
		state.w154 = state.w154 & ~ state.w0;
		state.w127 = state.w54 & ~ state.w0;
		state.w127 = state.w127 & state.w30;
		state.w99 = state.w54 & ~ state.w0;
		state.w13 = state.w13 & ~ state.w49;
		state.w13 = state.w153 ^ state.w13;
		state.w13 = state.w134 | state.w13;
		state.w13 = state.w72 ^ state.w13;
		state.w36 = state.w13 ^ state.w36;
		state.w151 = state.w151 & ~ state.w49;
		state.w151 = state.w126 ^ state.w151;
		state.w150 = state.w151 ^ state.w150;
		// w105 is updated, and the w26/w34 table and w2 are now combined with it, while w10 gates
		// many results with OR or AND-NOT.
		state.w105 = state.w150 ^ state.w105;
		state.w150 = state.w105 & state.w160;
		state.w150 = state.w150 & ~ state.w2;
		state.w151 = state.w160 ^ state.w105;
		state.w151 = state.w2 | state.w151;
		// w105 AND w34 is computed into w126, w150 and w162 in turn, and each copy is then
		// reshaped with w33, w34 or w160 and gated by w2.
		state.w126 = state.w105 & state.w34;
		state.w126 = state.w33 ^ state.w126;
		state.w33 = state.w126 & ~ state.w2;
		state.w13 = state.w105 & state.w114;
		state.w13 = state.w2 | state.w13;
		state.w72 = state.w105 & ~ state.w92;
		state.w72 = state.w86 ^ state.w72;
		state.w112 = state.w72 ^ state.w112;
		state.w112 = state.w112 & ~ state.w10;
		state.w112 = state.w150 ^ state.w112;
		state.w150 = state.w105 & ~ state.w34;
		state.w150 = state.w86 ^ state.w150;
		state.w13 = state.w150 ^ state.w13;
		state.w150 = state.w105 & state.w34;
		state.w150 = state.w34 ^ state.w150;
		state.w150 = state.w2 | state.w150;
		state.w162 = state.w105 & state.w162;
		state.w151 = state.w162 ^ state.w151;
		state.w151 = state.w151 | state.w10;
		state.w162 = state.w105 & state.w34;
		state.w162 = state.w160 ^ state.w162;
		state.w162 = state.w162 & ~ state.w2;
		state.w162 = state.w126 ^ state.w162;
		state.w162 = state.w162 & ~ state.w10;
		state.w162 = state.w13 ^ state.w162;
		// w13 is reset to w10 AND (w2 OR w105) only after its earlier value has been read into
		// w162.
		state.w13 = state.w2 | state.w105;
		state.w13 = state.w10 & state.w13;
		state.w126 = state.w105 & ~ state.w86;
		state.w126 = state.w34 ^ state.w126;
		state.w153 = state.w2 | state.w126;
		state.w80 = state.w105 & ~ state.w34;
		state.w80 = state.w2 | state.w80;
		state.w80 = state.w126 ^ state.w80;
		state.w92 = state.w105 & ~ state.w92;
		state.w92 = state.w160 ^ state.w92;
		state.w126 = state.w105 & state.w160;
		state.w126 = state.w26 ^ state.w126;
		state.w126 = state.w2 | state.w126;
		state.w126 = state.w72 ^ state.w126;
		state.w101 = state.w126 ^ state.w101;
		state.w126 = state.w105 & ~ state.w26;
		state.w126 = state.w86 ^ state.w126;
		state.w150 = state.w126 ^ state.w150;
		state.w13 = state.w150 ^ state.w13;
		state.w150 = state.w10 | state.w150;
		state.w150 = state.w80 ^ state.w150;
		state.w33 = state.w126 ^ state.w33;
		state.w33 = state.w33 | state.w10;
		state.w33 = state.w92 ^ state.w33;
		state.w92 = state.w105 & ~ state.w160;
		state.w92 = state.w34 ^ state.w92;
		state.w92 = state.w92 & ~ state.w2;
		state.w151 = state.w92 ^ state.w151;
		state.w114 = state.w105 & state.w114;
		state.w114 = state.w160 ^ state.w114;
		state.w153 = state.w114 ^ state.w153;
		state.w164 = state.w153 ^ state.w164;
		// w58 is replaced only here, after its last earlier reads: it becomes w88 AND NOT its old
		// value and is folded into w35.
		state.w58 = state.w88 & ~ state.w58;
		state.w58 = state.w129 ^ state.w58;
		state.w35 = state.w58 ^ state.w35;
		state.w161 = state.w35 | state.w161;
		state.w161 = state.w133 ^ state.w161;
		state.w161 = state.w161 & state.w43;
		state.w65 = state.w65 & ~ state.w35;
		state.w65 = state.w108 ^ state.w65;
		state.w75 = state.w35 | state.w75;
		state.w75 = state.w97 ^ state.w75;
		// w19 AND NOT (w19 AND NOT w35) reduces to w19 AND w35. w58 and w108 then take the same
		// w27 OR w108 before they diverge.
		state.w97 = state.w19 & ~ state.w35;
		state.w108 = state.w19 & ~ state.w97;
		state.w133 = state.w3 | state.w108;
		state.w58 = state.w27 | state.w108;
		state.w108 = state.w27 | state.w108;
		state.w108 = state.w57 & state.w108;
		// w97 XOR (w97 AND NOT w27) equals w97 AND w27.
		state.w129 = state.w97 & ~ state.w27;
		state.w129 = state.w97 ^ state.w129;
		state.w129 = state.w57 & state.w129;
		state.w157 = state.w157 & ~ state.w35;
		state.w157 = state.w152 ^ state.w157;
		state.w161 = state.w157 ^ state.w161;
		// w6, which gated several earlier terms, is only updated here, so all those earlier gates
		// used its previous value.
		state.w6 = state.w161 ^ state.w6;
		// w122 XOR (w6 OR w122) equals w6 AND NOT w122, and both w157 and w161 take it ANDed with
		// w60.
		state.w161 = state.w6 | state.w122;
		state.w161 = state.w122 ^ state.w161;
		state.w157 = state.w161 & state.w60;
		state.w161 = state.w161 & state.w60;
		state.w152 = state.w60 & ~ state.w6;
		state.w152 = state.w52 & ~ state.w152;
		state.w88 = state.w6 | state.w122;
		state.w153 = state.w88 & ~ state.w60;
		state.w88 = state.w60 | state.w88;
		state.w114 = state.w35 ^ state.w27;
		state.w114 = state.w57 & state.w114;
		state.w160 = state.w35 & ~ state.w27;
		state.w160 = state.w19 ^ state.w160;
		state.w160 = state.w57 & ~ state.w160;
		state.w160 = state.w19 ^ state.w160;
		state.w160 = state.w3 | state.w160;
		state.w160 = state.w129 ^ state.w160;
		state.w160 = state.w160 & ~ state.w11;
		state.w130 = state.w35 | state.w130;
		state.w130 = state.w59 ^ state.w130;
		state.w130 = state.w43 & ~ state.w130;
		state.w130 = state.w65 ^ state.w130;
		// w135 is updated and then gates the results of the w105 block. Each gated result folds
		// into a long-lived word: w39, w45 (its second update), w134, and w33 combined with w43.
		state.w135 = state.w130 ^ state.w135;
		state.w151 = state.w151 & ~ state.w135;
		state.w151 = state.w13 ^ state.w151;
		state.w39 = state.w151 ^ state.w39;
		state.w101 = state.w101 & ~ state.w135;
		state.w101 = state.w164 ^ state.w101;
		state.w45 = state.w101 ^ state.w45;
		state.w101 = state.w2 & ~ state.w135;
		state.w112 = state.w135 | state.w112;
		state.w112 = state.w162 ^ state.w112;
		state.w134 = state.w112 ^ state.w134;
		state.w33 = state.w135 | state.w33;
		state.w33 = state.w150 ^ state.w33;
		state.w33 = state.w33 ^ state.w43;
		state.w125 = state.w125 & ~ state.w135;
		state.w76 = state.w35 | state.w76;
		state.w76 = state.w107 ^ state.w76;
		state.w76 = state.w76 & state.w43;
		// The final group builds terms from w35, w19, w27, w57 and w3. w93 and w159 fold into
		// their own old values, and w13, w58, w108, w114 and w151 are rebuilt, each keeping its
		// last value in the state when the method returns.
		state.w107 = state.w35 ^ state.w19;
		state.w159 = state.w107 ^ state.w159;
		state.w150 = state.w159 ^ state.w57;
		state.w159 = state.w57 | state.w159;
		state.w112 = state.w35 & ~ state.w19;
		state.w162 = state.w112 ^ state.w27;
		state.w162 = state.w162 ^ state.w57;
		state.w93 = state.w112 ^ state.w93;
		state.w108 = state.w93 ^ state.w108;
		state.w108 = state.w108 & ~ state.w3;
		state.w164 = state.w112 & ~ state.w27;
		state.w151 = state.w112 & ~ state.w27;
		state.w151 = state.w97 ^ state.w151;
		state.w58 = state.w112 ^ state.w58;
		state.w13 = state.w57 & ~ state.w58;
		state.w13 = state.w151 ^ state.w13;
		state.w108 = state.w13 ^ state.w108;
		state.w58 = state.w57 & state.w58;
		state.w13 = state.w35 & ~ state.w27;
		state.w13 = state.w97 ^ state.w13;
		state.w114 = state.w13 ^ state.w114;
		state.w114 = state.w114 & ~ state.w3;
		state.w13 = state.w35 & ~ state.w27;
		state.w13 = state.w57 & ~ state.w13;
		// w151 is rebuilt as w27 OR w35 combined with w97, and w130 becomes w151 OR w57. Whatever
		// each word holds at this point is what the next call or any other reader of the state
		// starts from.
		state.w151 = state.w27 | state.w35;
		state.w151 = state.w97 ^ state.w151;
		state.w130 = state.w151 | state.w57;
	}
}
