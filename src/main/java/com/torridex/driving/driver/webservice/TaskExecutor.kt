/*
 * Wraps one process-wide thread pool so callers can run work off the calling thread through async.
 * The single instance is created lazily under a lock on first access, through either getInstance
 * or instance. The pool keeps two core threads, and its work queue has no capacity bound, so
 * submitted tasks wait in FIFO order while both core threads are busy. Each task is wrapped so
 * that any Exception it throws is printed and swallowed, and the returned Future then completes
 * normally.
 */
package com.torridex.driving.driver.webservice

import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * @desc 全局单例类，创建线程池，方便别处调用
 */
class TaskExecutor private constructor() {
    /**
     * 单例简洁版本
     * by lazy默认是同步锁
     * SYNCHRONIZED同步锁
     * PUBLICATION可以执行多次初始化（当一个线程初始化时，另一个线程可以并发执行）
     * NONE非线程安全，适用于确保只有一个线程初始化
     */
    companion object {
        /**
         * Returns the same lazily built instance as the property below.
         */
        fun getInstance() = instance
        /**
         * Renames the Java getter to instance(), because the default getInstance() would clash
         * with the function above.
         */
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskExecutor() }
    }


    /**
     * 参数解析
     * corePoolSize：核心线程数。 默认情况下，核心线程会一直存活，即使处于闲置状态也不会受存keepAliveTime限制。
     * maximumPoolSize：最大线程数
     * keepAliveTime：keepAliveTime 当线程池中的数量大于corePoolSize时,如果这时没有新的任务提交，核心线程外的线程不会立即销毁，而是会等待，直到等待的时间超过了 keepAliveTime
     * unit：keepAliveTime 的单位
     * workQueue：用来保存等待被执行的任务的阻塞队列，且任务必须实现Runable接口
     *      workQueue种类：
     *          ArrayBlockingQueue：基于数组结构的有界阻塞队列，按fifo排序任务；
     *          LinkedBlockingQuene：基于链表结构的阻塞队列，按FIFO排序任务，吞吐量通常要高于ArrayBlockingQuene；
     *                              newFixedThreadPool线程池使用了这个队列
     *          SynchronousQuene：一个不存储元素的阻塞队列,每个插入操作必须等到另一个线程调用移除操作，否则插入操作一直处于阻塞状态，吞吐量通常要高于LinkedBlockingQuene，
     *                              newCachedThreadPool线程池使用了这个队列。
     *          PriorityBlockingQuene：具有优先级的无界阻塞队列
     */
    val POOL = ThreadPoolExecutor(
        2, 10, 0,
        TimeUnit.MILLISECONDS, LinkedBlockingQueue()
    )

    /**
     * 定义执行线程方法
     */
    fun async(task: Runnable?): Future<*>? {
        // A null task submits nothing, and the caller gets null instead of a Future.
        if (task != null) {
            // Submitting a Runnable yields a Future whose get() returns null once the task ends.
            return POOL.submit(Runnable {
                try {
                    task.run() //要执行的内容
                } catch (e: Exception) {
                    // Only Exception subclasses are caught here, so an Error still escapes and is
                    // captured by the Future.
                    e.printStackTrace()
                }
            })
        }
        return null
    }
}
