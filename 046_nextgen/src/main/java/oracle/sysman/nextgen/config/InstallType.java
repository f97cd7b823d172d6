/*
 * Lists the five install kinds and gives one boolean test for each constant.
 */
package oracle.sysman.nextgen.config;

/**
 * Each isX method compares with ==, which is reliable for enum constants because each constant has
 * exactly one instance; a null reference cannot call these methods, so callers must check for null
 * first.
 */
public enum InstallType
            {
             Distribution, 
             FeatureSet,
             ComponentArchive,
             Clone,
	     Patch;
             
             public boolean isDistribution()
                    {
                    return this==Distribution;
                    }
             
             public boolean isFeatureSet()
                    {
                    return this==FeatureSet;
                    }

             public boolean isComponentArchive()
                    {
                    return this==ComponentArchive;
                    }


             public boolean isClone()
                    {
                    return this==Clone;
                    }
	     
	     public boolean isPatch()
		    {
		    return this==Patch;
		    }


            }
