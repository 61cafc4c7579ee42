package cn.lorrovel.bluetoothle.connector;

/**
 * 重连间隔策略
 */
public interface TryTimeStrategy {

    /**
     * @param tryTimes 已尝试的次数
     * @return 下次尝试前等待的毫秒数
     */
    int nextTryTimes(int tryTimes);
}
