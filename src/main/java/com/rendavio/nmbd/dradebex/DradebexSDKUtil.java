/*
 * Reduces the ten beam values of a CardGlzkDto to a signal level of 0, 1 or 2 by counting strong
 * and weak beams.
 */
package com.rendavio.nmbd.dradebex;

import com.dradebex.hailiaosdk.dto.CardGlzkDto;

public class DradebexSDKUtil {
    // 返回信号等级：任一波束 >= 2 为 2，值为 1 的波束至少两个为 1，否则为 0
    public static int getH2Signal(CardGlzkDto dto) {
        int signals[] = new int[10];
        signals[0] = dto.getBs1();
        signals[1] = dto.getBs2();
        signals[2] = dto.getBs3();
        signals[3] = dto.getBs4();
        signals[4] = dto.getBs5();
        signals[5] = dto.getBs6();
        signals[6] = dto.getBs7();
        signals[7] = dto.getBs8();
        signals[8] = dto.getBs9();
        signals[9] = dto.getBs10();
        int strongCount = 0;
        int index = 0;
        int weakCount = 0;
        do {
            if (index >= signals.length)
                break;
            if (signals[index] >= 2)
                strongCount++;
            else if (signals[index] == 1)
                weakCount++;
            index++;
        } while (true);
        // For example, beams {0,1,0,1,0,0,0,0,0,0} give strongCount 0 and weakCount 2, so level 1.
        // A single beam of 3 gives level 2 whatever the rest are, and values below 1 count as
        // neither.
        int level = 0;
        if (strongCount != 0)
            level = 2;
        else if (weakCount >= 2)
            level = 1;
        return level;
    }

}
