package unnamed;

final class AppUpdateOptionsBuilder extends AppUpdateOptions2.Builder {
    private int appUpdateType;
    private boolean allowAssetPackDeletion;
    /**
     * Bit 0 marks appUpdateType as set and bit 1 marks allowAssetPackDeletion; 3 means both.
     */
    private byte initBits;

    public final AppUpdateOptions2 build() {
        // Setting false or 0 still counts as set. With only appUpdateType set, initBits is 1 and
        // the message reads "Missing required properties: allowAssetPackDeletion".
        if( this.initBits != 3 ) {
            final StringBuilder sb = new StringBuilder();
            if( ( this.initBits & 0x1 ) == 0x0 ) {
                sb.append( " appUpdateType" );
            }
            if( ( this.initBits & 0x2 ) == 0x0 ) {
                sb.append( " allowAssetPackDeletion" );
            }
            throw new IllegalStateException( "Missing required properties:" + sb );
        }
        return new AppUpdateOptions( this.appUpdateType, this.allowAssetPackDeletion );
    }

    public final AppUpdateOptions2.Builder allowAssetPackDeletion( final boolean allowAssetPackDeletion ) {
        this.allowAssetPackDeletion = allowAssetPackDeletion;
        this.initBits = ( byte ) ( this.initBits | 0x2 );
        return this;
    }

    public final AppUpdateOptions2.Builder appUpdateType( final int appUpdateType ) {
        this.appUpdateType = appUpdateType;
        this.initBits = ( byte ) ( this.initBits | 0x1 );
        return this;
    }
}
