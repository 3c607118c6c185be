package com.lornetec.live800lib.live800sdk.manager;

/**
 * 单例持有类
 */
class LIVManager$live800Instance
{

    /**
     * Created once, when this holder class is first loaded.
     */
    static final LIVManager INSTANCE = new LIVManager();

    private LIVManager$live800Instance() {
    }

}
