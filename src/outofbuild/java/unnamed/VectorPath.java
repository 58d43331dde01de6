package unnamed;

/**
 * Path whose node array can be refreshed in place when new data has the same shape.
 */
public abstract class VectorPath extends BasePath
{
    public String pathName;

    public int revision = 0;

    /**
     * VectorPath data
     */
    public PathNode[] pathData = null;

    /**
     * Constructor to create a Path by copying from an existing Path
     *
     * @param p The path that is copied from
     */
    public VectorPath(VectorPath p)
    {
        // Deep copy: each PathNode is copied, so later edits to this path never reach the source
        // path's nodes.
        this.pathName = p.pathName;
        PathNode[] originalArray = p.pathData;
        PathNode[] copyArray = new PathNode[originalArray.length];
        for (int i = 0; i < originalArray.length; i++)
        {
            copyArray[i] = new PathNode(originalArray[i]);
        }
        pathData = copyArray;
    }

    public PathNode[] getPathData()
    {
        return pathData;
    }

    /**
     * Get the name of this path
     *
     * @return Path name
     */
    public String getPathName()
    {
        return pathName;
    }

    /**
     * Set the path data
     *
     * @param pathData VectorPath data
     */
    public void setPathData(PathNode[] pathData)
    {
        // In-place editing needs both arrays present, of equal length, and every node pair
        // matching in type and parameter count.
        boolean compatible = this.pathData != null
                && pathData != null
                && this.pathData.length == pathData.length;

        if (compatible)
        {
            for (int i = 0; i < this.pathData.length; i++)
            {
                PathNode p1 = this.pathData[i];
                PathNode p2 = pathData[i];
                boolean typeMatches = p1.type == p2.type;
                if (!compatible || !typeMatches || (p1.params.length != p2.params.length))
                {
                    compatible = false;
                    break;
                }
            }
        }

        if (compatible)
        {
            // We do not have to recreate the path, we can simply edit the existing
            PathNode[] src = pathData;
            // Writes into the existing node objects, so holders of the current array see the new
            // values without a new array.
            PathNode[] dst = this.pathData;
            for (int i = 0; i < src.length; i++)
            {
                dst[i].type = src[i].type;
                for (int j = 0; j < src[i].params.length; j++)
                {
                    dst[i].params[j] = src[i].params[j];
                }
            }
        }
        else
        {
            // The argument must not be null; a null array fails here on its length.
            PathNode[] originalArray = pathData;
            PathNode[] copyArray = new PathNode[originalArray.length];
            for (int i = 0; i < originalArray.length; i++)
            {
                copyArray[i] = new PathNode(originalArray[i]);
            }
            this.pathData = copyArray;
        }
    }

    public VectorPath()
    {
    }

}
