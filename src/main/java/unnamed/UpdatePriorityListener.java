package unnamed;

/**
 * On every update priority change, clears both bitmap pools; then, if DiscoverSdk is ready,
 * switches it to high or normal priority.
 */
final class UpdatePriorityListener
    implements PriorityListener
{

    private UpdatePriorityListener()
    {
    }

    UpdatePriorityListener(byte byte0)
    {
        this();
    }

    @Override
    public final void onPriorityChanged(UpdatePriority updatepriority, boolean flag, boolean flag1)
    {
        // The pools are cleared on every call, whether or not DiscoverSdk is ready; bitmapPool is
        // recycled while holding its own lock.
        PooledBitmap.clearPool();
        synchronized(DiscoverSdk.bitmapPool)
        {
            DiscoverSdk.bitmapPool.recycleAll();
        }
        if(DiscoverSdk.ready)
        {
            // NICE_TO_HAVE turns high priority off, IMPORTANT and CRITICAL turn it on, and any
            // other value leaves it unchanged.
            switch(updatepriority)
            {
            case NICE_TO_HAVE:
                DiscoverSdk.setHighPriority(false);
                break;

            case IMPORTANT:
            case CRITICAL:
                DiscoverSdk.setHighPriority(true);
                break;

            default:
                break;
            }
        }
    }
}
