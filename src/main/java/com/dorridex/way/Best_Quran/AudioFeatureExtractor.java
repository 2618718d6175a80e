package com.dorridex.way.Best_Quran;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builds 39-value feature vectors (13 statics, 13 deltas, 13 accelerations) and scores a reference
 * recording against a query by banded time warping. loadQueryFeatures must run before
 * extractFeatures, because extractFeatures ends by calling alignmentScore. With no query loaded,
 * queryLength is 0 and the result is -3. All work state lives in fields, so one instance serves
 * one call at a time.
 */
final class AudioFeatureExtractor
{
	private double[] fftBuffer; // dynamically allocate these values in extractFeatures
	private float[] hammingWindow; // the Hamming window
	
	private int frameCount;
	private int fftStages;
	private int frameIndex;
	private int frameSize; // samples per analysis frame [400 samples]
    private int hopSize; // samples between consecutive frames [160 samples]
    private int fftSize; // set to next power of 2 bigger than frameSize [512 samples]
    private int firstOffset;
    private int lastOffset;
    private int ringSize;
    private int ringHead;
    
    public int queryLength;
    public int referenceLength;
    public int amplitudeCount; // number of valid entries in amplitudes
    public int[] scores = new int[1]; // one 0 until alignmentScore fills it, so a -9 result still has scores
    public float[][] queryFeatures;
    public float[][] referenceFeatures;
    public byte[] amplitudes; // amplitude of each non-silent frame
   
    protected float lengthRatio; // length of the reference relative to length of the query
    protected float queryNorm;
    protected float referenceNorm;    
    protected int bandRadius; // maximum allowed movement in each direction
    
    public float gain = 1.0F;
	public int sampleMultiplier = 1; 
	public int startOffset = 0;
	public int endOffset = 0;
	
    private int filterBankSize = 23; // number of triangular filters
    private int fftLength = 512;
    private int cepstrumCount = 13; // number of cepstral coefficients computed
    private float minFreq = 64.f; // minimum frequency to consider
    private float pre = 0.97f; // preemphasis value
    private float pi = (float) Math.PI; // value of pi
    private float sqrt2 = (float) Math.sqrt(2);
    private float twoPi = (float)(2.0*Math.PI); // a constant
    private float logEnergyFloor = -50.f; // a floor for the computation of energy	
    private float energyFloor = logEnergyFloor;
    private float logEnergy = 0.0f;
    private float energyLinear = (float) Math.exp(logEnergyFloor); // linear value of the energy floor
    private float energyLinearThreshold = (float) Math.exp(energyFloor); // linear value of the energy floor
    private boolean omitZeroCepstral = false; // drops the last cepstral feature
    private boolean useEnergy = true; // uses the energy instead of the zeroth cepstral coefficient
    private float[] frameEnergy = null; // the energy of each frame of the wave file
    private double[][] frameFFT = null; // the FFT of each frame of the wave file
    private float[][] featureVecs = null;
    private float[] dct = null; // the discrete cosine transform matrix    
    private float[] sampleRing = null; // ring buffer of input samples
    
	private MelFilter[] fbank = new MelFilter[filterBankSize];
   
    private FileInputStream fileStream = null; // for reading the wave file
    private int featureLength = 0; // the length of each feature vector
	
	protected int spareCount = 0;
    int unusedCount = 0;
   

    /**
     * Banded time warping of queryFeatures (index i) against referenceFeatures (index j). Costs
     * live in the packed array v, where cell (i, j) sits at startEnd[i].count + (j -
     * startEnd[i].minValue). Every move advances both tracks, one frame in one and one or two in
     * the other, so the path slope stays between 1/2 and 2. Returns 100 minus 100 times the mean
     * cost per path point, and fills scores per segment.
     */
    private float alignmentScore()
    {
        scores = new int[1]; scores[0] = 0;
        
        // check that both files have enough features to make a comparison
        if (referenceLength*2 < queryLength+10) return -2; // reference file is too small for comparison
        if (queryLength*2 < referenceLength+10) return -3; // query file is too small for comparison
       
        int i; 
        int j;
        byte[][] m = new byte[queryLength][referenceLength]; // stores the correct direction to move
        short[][] p = new short[queryLength*2][2]; // stores the path
        // The band spans ±60 reference frames around the proportional position i*lengthRatio.
        bandRadius = 60; // constant
        // localDistance reads lengthRatio and bandRadius, so both must be set before any distance
        // is taken.
        lengthRatio = (float) referenceLength / queryLength; // keep fixed for all calculations
        ShortPair[] startEnd = new ShortPair[queryLength]; // start and end constraint for each query feature     
        
        // calculate the constraints for each query feature  
        
        int memSize = 0; // keep track of the size of necessary memory allocation       
        // Example: referenceLength 300, queryLength 250, ratio 1.2, i = 100 gives centre 120, band
        // 60..180 and 121 cells starting at offset count. memSize ends as the sum of all band
        // widths.
        for (i=0; i<queryLength; i++)
        {
            int a = (int)(i*lengthRatio) - bandRadius;
            if (a<=0) a=0; 
            
            int b = (int)(i*lengthRatio) + bandRadius;
            if (b>referenceLength-1) b=referenceLength-1;
            
            startEnd[i] = new ShortPair(this);
            
            startEnd[i].minValue = (short) a;
            startEnd[i].maxValue = (short) b;
            startEnd[i].count = memSize;
            memSize += b-a+1;
        }      
    	      
        float[] v = new float[memSize]; // contains the cost at each point
        
        // Above 2,000,000 grid cells, distances are computed on demand. Otherwise they are
        // precomputed into xTX, which uses the same packed layout as v.
        if (referenceLength*queryLength > 2000000)
        { // large comparison: the distances are computed on demand
        	
        	for (i=0; i<queryLength; i++)
        	{
        		int center = (int)(i*lengthRatio);
        		int upper = bandRadius + center;
        		if (upper<=referenceLength-1)
        		{
        			for (j=upper; j<=upper+2 && j<=referenceLength-1; j++)
        				v[startEnd[i].count + (j-startEnd[i].minValue)] = 1E30F;
        		}
        	}
        	
        	for (i=0; i<queryLength; i++)
        	{
        		int center = (int)(i*lengthRatio);
        		int upper = bandRadius + center;
        		if (upper<=referenceLength-1)
        		{
        			for (j=upper; j<=upper+2 && j<=referenceLength-1; j++)
        				v[startEnd[i].count + (j-startEnd[i].minValue)] = 1E30F;
        		}
        	}
        	
        	// set the first point correctly
        	v[startEnd[0].count + (0-startEnd[0].minValue)] = localDistance(0, 0);
        	
        	// Column 0 is reachable only at (0,0), (0,1) is blocked, and (1,1) is reached only
        	// diagonally from (0,0).
        	for (i=1; i<queryLength; i++)
        		v[startEnd[i].count + (0-startEnd[i].minValue)] = 1E30F;
        	
        	v[startEnd[0].count + (1-startEnd[0].minValue)] = 1E30F;
        	v[startEnd[1].count + (1-startEnd[1].minValue)] = v[startEnd[0].count + (0-startEnd[0].minValue)] + localDistance(1, 1);
        	m[1][1] = (byte)2;
        	
        	for (i=2; i<queryLength; i++)
        		v[startEnd[i].count + (1-startEnd[i].minValue)] = 1E30F;
        	
        	for (i=2; i<queryLength; i++)
        	{ // columns: the queried track
        		// j starts at 2 or more because the reference step reads column j-2.
        		for (j = startEnd[i].minValue<2 ? 2 : (int) startEnd[i].minValue; j<=startEnd[i].maxValue; j++)
        		{ // rows: the reference track
        			// Rows 0 and 1 are reset for every j within their bands. Row 0 is blocked beyond
        			// column 1, and row 1 is reachable only diagonally from row 0.
        			if (j<=startEnd[0].maxValue) v[startEnd[0].count + (j-startEnd[0].minValue)] = 1E30F;
        			if (j<=startEnd[1].maxValue) v[startEnd[1].count + (j-startEnd[1].minValue)] = v[startEnd[0].count + (j-1-startEnd[0].minValue)] + localDistance(1, j);
        			
        			// Reference step: from (i-1, j-2) through (i, j-1) to (i, j). Query step: from
        			// (i-2, j-1) through (i-1, j). Both pay for the intermediate cell.
        			float skipCost = v[startEnd[i-1].count + (j-2-startEnd[i-1].minValue)] + localDistance(i, j-1);
        			float referenceStepCost = localDistance(i, j) + skipCost;
        			float diagonalCost = v[startEnd[i-1].count + (j-1-startEnd[i-1].minValue)] + localDistance(i, j);
        			float queryStepCost = v[startEnd[i-2].count + (j-1-startEnd[i-2].minValue)] + localDistance(i-1, j) + localDistance(i, j);
        			
        			int mval;
        			float minCost;
        			// The reference step wins only when strictly cheaper than both others; ties go
        			// to the diagonal or the query step.
        			if ((referenceStepCost<queryStepCost) & (referenceStepCost<diagonalCost))
        			{
        				mval = 1;
        				minCost = referenceStepCost;
        			}
        			else if (diagonalCost<queryStepCost)
        			{
        				mval = 2;
        				minCost = diagonalCost;
        			}
        			else
        			{
        				mval = 3;
        				minCost = queryStepCost;
        			}
        			
        			// When all three costs are equal, the branches above pick 3; this makes the
        			// diagonal win instead.
        			if ((diagonalCost == queryStepCost) & (referenceStepCost == diagonalCost))
        				mval = 2;
        			
        			// select the point which corresponds to the minimum cost 
        			v[startEnd[i].count + (j-startEnd[i].minValue)] = minCost;
        			m[i][j] = (byte) mval;
        		}
        	}
        }
        else 
        { // precompute the distances within the regions of constraint
        	
        	float[] xTX = new float[memSize];
        	
        	for (i=0; i<queryLength; i++)
            {
        		int a = (int)(i*lengthRatio) - bandRadius;
                if (a<=0) a=0; 
                
                int b = (int)(i*lengthRatio) + bandRadius;
                if (b>referenceLength-1) b=referenceLength-1;
                
                for (; a<=b; a++)
                {   
                	// calculate the cosine distance between each pair of points
                	float d = 0.f;
                	queryNorm = 0;
                	referenceNorm = 0;
                	for (int k=0; k<39; k++)
                	{
                		d += queryFeatures[i][k]*referenceFeatures[a][k];
                		queryNorm += queryFeatures[i][k]*queryFeatures[i][k];
                		referenceNorm += referenceFeatures[a][k]*referenceFeatures[a][k];
                	}
            		
                	// Cosine distance, capped at 1 so vectors pointing apart cost no more than
                	// orthogonal ones. A zero-norm vector gives NaN.
                	xTX[startEnd[i].count + (a-startEnd[i].minValue)] = (float) (1.0 - d / (Math.sqrt(queryNorm) * Math.sqrt(referenceNorm)));
                	if (xTX[startEnd[i].count + (a-startEnd[i].minValue)] > 1.0f)
                		xTX[startEnd[i].count + (a-startEnd[i].minValue)] = 1.0f;
            	}
        	}
        	
        	// The lower band edge is blocked only when it is not clamped at 0, matching the test
        	// in localDistance.
        	for (i=0; i<queryLength; i++)
            {  
            	int lower = (int)(i*lengthRatio)-bandRadius;
            	if (lower>=0)
            	{
            		int offset = startEnd[i].count;
            		xTX[lower - startEnd[i].minValue + offset] = 1E30F;
            	}
           	}
        	
        	for (i=0; i<queryLength; i++)
            {  
            	int center = (int)(i*lengthRatio);
            	int upper = bandRadius + center;
            	if (upper<=referenceLength-1)
            	{
            		xTX[startEnd[i].count + (upper-startEnd[i].minValue)] = 1E30F;
            		for (j=upper; j<=upper+2 && j<=referenceLength-1; j++)
            			v[startEnd[i].count + (j-startEnd[i].minValue)] = 1E30F;
            	}
           	}
        	
        	// set the first point correctly
        	v[startEnd[0].count + (0-startEnd[0].minValue)] = xTX[startEnd[0].count + (0-startEnd[0].minValue)];    
        		
        	for (i=1; i<queryLength; i++)
        		v[startEnd[i].count + (0-startEnd[i].minValue)] = 1E30F;
        	
        	v[startEnd[0].count + (1-startEnd[0].minValue)] = 1E30F;
        	v[startEnd[1].count + (1-startEnd[1].minValue)] = v[startEnd[0].count + (0-startEnd[0].minValue)] + xTX[startEnd[1].count + (1-startEnd[1].minValue)];     
        	m[1][1] = (byte)2;
        	    	
        	// finish remaining points
        	
        	for (i=2; i<queryLength; i++)
        		v[startEnd[i].count + (1-startEnd[i].minValue)] = 1E30F;
        	
        	for (i=2; i<queryLength; i++)
            { // columns: the queried track
                for (j = startEnd[i].minValue<2 ? 2 : (int) startEnd[i].minValue; j<=startEnd[i].maxValue; j++)
                { // rows: the reference track
                	if (j<=startEnd[0].maxValue) v[startEnd[0].count + (j-startEnd[0].minValue)] = 1E30F;
                	if (j<=startEnd[1].maxValue) v[startEnd[1].count + (j-startEnd[1].minValue)] = v[startEnd[0].count + (j-1-startEnd[0].minValue)]
                			+ xTX[startEnd[1].count + (j-startEnd[1].minValue)];
                	
                	float skipCost = v[startEnd[i-1].count + (j-2-startEnd[i-1].minValue)] + xTX[startEnd[i].count + (j-1-startEnd[i].minValue)];
                	float referenceStepCost = xTX[startEnd[i].count + (j-startEnd[i].minValue)] + skipCost;
                	float diagonalCost = v[startEnd[i-1].count + (j-1-startEnd[i-1].minValue)] + xTX[startEnd[i].count + (j-startEnd[i].minValue)];
                	float queryStepCost = v[startEnd[i-2].count + (j-1-startEnd[i-2].minValue)]
                			+ xTX[startEnd[i-1].count + (j-startEnd[i-1].minValue)] + xTX[startEnd[i].count + (j-startEnd[i].minValue)];
                        
                	int mval;
                	float minCost;
                    if ((referenceStepCost<queryStepCost) & (referenceStepCost<diagonalCost))                 
                    { 
                    	mval = 1;
                    	minCost = referenceStepCost; 
                    } 
                    else if (diagonalCost<queryStepCost)
                    {  
                    	mval = 2;                  
                    	minCost = diagonalCost;                   
                    }
                    else
                    {
                        mval = 3;
                        minCost = queryStepCost;                    	
                    }  

                    if ((diagonalCost == queryStepCost) & (referenceStepCost == diagonalCost))
                    	mval = 2;                         
                    
                    // select the point which corresponds to the minimum cost 
                    v[startEnd[i].count + (j-startEnd[i].minValue)] = minCost;                    
                    m[i][j] = (byte) mval;  
                }
            }           
        }
                
        // fill in the path matrix p
        
        j = referenceLength-1;
        // Backtracks from the last cell. p[c] holds (reference j, query i), so p[0] is the end of
        // both tracks.
        i = queryLength-1;
        
        int c = 0; // length of the path
        
        p[0][0] = (short) j;
        p[0][1] = (short) i;
    
        // Moves 1 and 3 also record their intermediate cell, so every visited cell appears in p
        // and each step adds at most two points. The walk stops when either index reaches 0.
        while ((i>0) & (j>0))
        {      
        	c++;
        	// Caps the path length. Reaching the cap, or meeting an unset move code 0 below, ends
        	// the walk with c = referenceLength-2.
        	if (c>referenceLength*2) {c=referenceLength-2; break;}
        	
            if (m[i][j] == 1) 
            { 
                p[c][0] = (short) (j-1); 
                p[c][1] = (short) i;            	
                c++;
            	j -= 2; i--;                           	
            }                   
            else if (m[i][j] == 2) 
            { 
            	j--; i--;                                      
            }               
            else if (m[i][j] == 3) 
            {
                p[c][0] = (short) j; 
                p[c][1] = (short) (i-1);
                c++;
            	j--; i -= 2;                            	
            }
            else {
				c=referenceLength-2; break;
			}
            
            p[c][0] = (short) j; 
            p[c][1] = (short) i;
        } 
   
        // Segments hold 33 path points each. Example: c = 200 gives 200/33 - 1 = 5 segments, and
        // there is always at least 1. Segments that never fill keep the default 50.
        int lengthSegments = c/33-1;
        if (lengthSegments<=0) lengthSegments = 1;
                
        scores = new int[lengthSegments];
        
        for (int k=0; k<scores.length; k++) scores[k] = 50;

        int l = 0;
        // p runs backwards from the end, so the skipped indices 0..6 are the final points of both
        // tracks.
        int segmentStart = 7; // discard some scores at the start because they tend to be unreliable
        for (int k=7; k<c; k++)
        { // there are 33 path points in each segment
        	localDistance(p[k][1], p[k][0]); // updates queryNorm and referenceNorm for this path point
        	l++;
            if (l%33 == 0) {
            	// Scores are filled from the last slot down, so the array ends up in track order.
            	// Each score is 100 minus 100 times the mean cost per point over the segment; a
            	// cost rise of 6.6 over 33 points gives 80.
            	lengthSegments--;
            	if (lengthSegments>=0)
            		scores[lengthSegments] = (int) (100.f - (v[startEnd[p[segmentStart][1]].count + (p[segmentStart][0]-startEnd[p[segmentStart][1]].minValue)]
            				- v[startEnd[p[k][1]].count + (p[k][0]-startEnd[p[k][1]].minValue)]) / (k-segmentStart) * 100.f);  
            	l=0;
            	segmentStart = k;
            }
        }             
        
        // Example: total cost 30 over c+1 = 101 points gives 100 - 29.7 = 70.3.
        return (float) (100.0 - v[startEnd[queryLength-1].count + (referenceLength-1-startEnd[queryLength-1].minValue)] / (float) (c+1.0) * 100.0);   
    }

	/*
    * localDistance(i,j) computes the cosine distance between the 39-dimensional query feature
    * at offset i and the reference feature at offset j; points on the band edges cost 1E30.
    */
	
	private float localDistance(int i, int j)
	{
		float distance = 1E30F;
        float score = (float) 0.0;
        
        // Cells exactly on either band edge cost 1E30, matching the edges blocked in xTX. Any
        // other cell costs 1 minus the cosine similarity over 39 values, which lies in 0..2. As a
        // side effect the call overwrites queryNorm and referenceNorm.
        if ((int)(i*lengthRatio)-bandRadius!=j && (int)(i*lengthRatio)+bandRadius!=j)
        {
        	queryNorm = 0;
        	referenceNorm = 0;
		
        	for (int k=0; k<39; k++)
        	{
        		score += queryFeatures[i][k]*referenceFeatures[j][k]; // cosine difference
        		queryNorm += queryFeatures[i][k]*queryFeatures[i][k];
        		referenceNorm += referenceFeatures[j][k]*referenceFeatures[j][k];              
        	}        
		
        	return (float) (1.0 - score / ((Math.sqrt(queryNorm)) * (Math.sqrt(referenceNorm)))); // cosine distance
        }
		
		return distance;
	}

    /**
     * Turns each stored magnitude spectrum into 13 values: cepstral coefficients 1..12 plus the
     * frame log energy. warp = 1.0 leaves the spectrum unchanged.
     */
    private void computeCepstrum(double warp)
    { // compute the cepstrum for each frame of the wave file
    
    	int frames = frameIndex;
        for (int frame=0; frame<frames; frame++)       
        { // each frame
        	frameIndex = frame;
        	
            System.arraycopy(frameFFT[frameIndex], 0, fftBuffer, 0, frameFFT[frameIndex].length);
            logEnergy = frameEnergy[frameIndex]; // copy the energy
            
            // perform vocal tract length normalization
            
            double delta = 2.0*pi/512.0;
            
            for (int j=1; j<fftSize/2; j++)
            {
                double filterArg = 2.0*pi*j/512.0;
                // Bilinear frequency warp. With warp = 1.0 the atan term is 0, so filterScaling
                // equals j, index = j and extra = 1, and the line below copies fftBuffer[j] onto
                // itself.
                double filterScaling = (filterArg+2.0*Math.atan((1.0-warp)*Math.sin(filterArg)/(1.0-(1.0-warp)*Math.cos(filterArg))))/delta; // warped position
                int index = (int)Math.floor(filterScaling); // index for interpolation
                int next = index+1;
                double extra = next-filterScaling; // additional term
                fftBuffer[j] = (1.0-extra)*fftBuffer[next] + fftBuffer[index]*extra; // linear interpolation at new frequency
            }
            
            // compute mel filterbank output 
            
            int j;
            double sum;
            for (int eI=0; eI<filterBankSize; eI++)
            { // each filter
                sum = 0;
                for (j=0; j<fbank[eI].capacity; j++) // each element
                    sum += (fftBuffer[fbank[eI].start+j]*fbank[eI].values[j]); // sum of products
                // Filter outputs overwrite slots 0..22 in place. This relies on every later filter
                // starting at a bin above the slots already written; at defaults filter 0 starts
                // at bin 2.
                fftBuffer[eI] = sum;
            }
            
            // compute the logarithm of mel filterbank output

            for (int eI=0; eI<filterBankSize; eI++)
            {
                // Uses the same floor as the frame energy: outputs below exp(-50) become -50.
                if (fftBuffer[eI]<energyLinear)
                {
                    fftBuffer[eI] = logEnergyFloor;
                }
                else
                {
                    fftBuffer[eI] = Math.log(fftBuffer[eI]);
                }                  
            }
            
            // compute the cepstral coefficients
            
            for (int n=1; n<cepstrumCount; n++)
            {                
                // Coefficients 1..12 land in slots 23..34, above the log filter outputs they are
                // computed from.
                fftBuffer[filterBankSize+n-1] = 0;
                for (j=0; j<filterBankSize; j++)
                    fftBuffer[filterBankSize+n-1] += fftBuffer[j] * dct[(n-1)*filterBankSize+j];
            }
            
            // Slot 35 receives the plain sum of the log outputs; with firstOffset 1, the next line
            // replaces it with the frame energy.
            fftBuffer[filterBankSize+cepstrumCount-1] = 0;
            for (j=0; j<filterBankSize; j++)
            	fftBuffer[filterBankSize+cepstrumCount-1] += fftBuffer[j];
            
            fftBuffer[filterBankSize+cepstrumCount-firstOffset] = logEnergy;
            
            // At defaults this copies slots 23..35 (13 values) into the first 13 columns of the
            // feature row.
            for (int i=filterBankSize; i<cepstrumCount+filterBankSize-firstOffset+lastOffset; i++)
            {
                featureVecs[frameIndex][i-filterBankSize] = (float) fftBuffer[i]; // ignore numerical precision
            }
        }
    }
    
    /**
     * In-place split-radix FFT of fftSize real values in fftBuffer. On return, bin k has its real
     * part at k and its imaginary part at fftSize-k, with DC at 0 and Nyquist at fftSize/2.
     * fftStages must already equal log2(fftSize).
     */
    private void fft()
    {
        // bit reversal permutation
        
        double[] fftbuffer = new double[fftLength+1]; // temporary copy of the FFT data
        int b = 0;
        
        // The swaps below read from this copy, so each sees the values from before the
        // permutation. The last index is its own bit reversal and never moves.
        for (int i=0; i<fftSize-1; i++)
        	fftbuffer[i] = fftBuffer[i];
    
        for (int a=0; a<fftSize-1; a++)
        {        
            if (a<b)
            {                        
                fftBuffer[a] = fftbuffer[b];
                fftBuffer[b] = fftbuffer[a];               
            }            

            int partition = fftSize/2;
            // Adds 1 to b in bit-reversed order; for 512 points b runs 0, 256, 128, 384, 64, ...
            for (; partition<=b; b-=partition, partition/=2) {}
            b = partition + b;       
        }
        
        // calculate the butterflies of length 2
        
        int start = 0;
        // Length-2 butterflies on the split-radix index pattern: first the pairs 0-1, 4-5, 8-9,
        // ..., then from 6 with step 16, and so on.
        int step = 4;
        while (start<fftSize-1)
        {
        	for (; start<fftSize; start+=step)
        	{
        		int next = start+1;
        		double first = fftBuffer[start];
        		fftBuffer[start] = fftBuffer[start] + fftBuffer[next];
        		fftBuffer[next] = first - fftBuffer[next];
        	}
        	start = step*2-2;
        	step = step*2*2;
        }
        
        // calculate the remaining stages
        
        int halfSize = 0; // largest start index reached
        int dftSize = 2;
        for (int stage=1; stage<fftStages; stage++)
        { // number of stages
            dftSize *= 2; // dft size
            int quarter = dftSize/2/2; // one quarter dft size
            int eighth = dftSize/2/2/2; // one eighth dft size
            double alpha = pi*2.0/dftSize;
            
            start = 0;
            step = dftSize*2;
            while (start<fftSize)
            {
            	for (; start<fftSize; start+=step) // DFT passes
            	{
            		int i1 = start+quarter;
            		int i2 = i1+quarter;
            		int i3 = i2+quarter;
            		
            		double piFirst = fftBuffer[i3]+fftBuffer[i2];
            		fftBuffer[i3] = fftBuffer[i3]-fftBuffer[i2];
            		fftBuffer[i2] = fftBuffer[start]-piFirst;
            		fftBuffer[start] = piFirst+fftBuffer[start];
            		
            		// A size-4 DFT has no eighth point. From size 8 on, the pi/4 twiddle reduces
            		// to dividing by sqrt2.
            		if (quarter!=1)
            		{
            			int j1 = start+eighth;
            			int j2 = i1+eighth;
            			int j3 = i2+eighth;
            			int j4 = i3+eighth;
            			
            			double x1 = (fftBuffer[j3]+fftBuffer[j4])/sqrt2;
            			double x2 = (fftBuffer[j3]-fftBuffer[j4])/sqrt2;
            			
            			fftBuffer[j4] = fftBuffer[j2]-x1;
            			fftBuffer[j3] = -fftBuffer[j2]-x1;
            			fftBuffer[j2] = fftBuffer[j1]-x2;
            			fftBuffer[j1] = fftBuffer[j1]+x2;
            		}
            	}
            	start = step*2-dftSize;
            	step = step*2*2;
            }
           
            // the remaining angles of this stage

            for (int g=1; g<eighth; g++)
            {
                // The remaining twiddles use angles g*alpha and 3*g*alpha, the pair split radix
                // needs for its two odd quarters.
                double a1 = g*alpha;
                double a3 = 3.0*a1;
                double cos1 = Math.cos(a1);
                double sin1 = Math.sin(a1);
                double cos3 = Math.cos(a3);
                double sin3 = Math.sin(a3);
              
                start = 0;
                step = dftSize*2;
                
                while (start<fftSize-2)
                {
                    if (start>halfSize) halfSize = start;
                    
                    for (; start<fftSize-2; start+=step) // DFT pass
                    {
                    	int i1 = start+g;
                    	int i2 = i1+quarter;
                    	int i3 = i2+quarter;
                    	int i4 = i3+quarter;
                    	int i5 = start+quarter-g;
                    	int i6 = i5+quarter;
                    	int i7 = i6+quarter;
                    	int i8 = i7+quarter;
                    	
                    	double t1 = fftBuffer[i3]*cos1 + fftBuffer[i7]*sin1;
                    	double t2 = fftBuffer[i7]*cos1 - fftBuffer[i3]*sin1;
                    	double t3 = fftBuffer[i4]*cos3 + fftBuffer[i8]*sin3;
                    	double t4 = fftBuffer[i8]*cos3 - fftBuffer[i4]*sin3;
                    	double t5 = t1+t3;
                    	double t6 = t2+t4;
                    	t3 = t1-t3;
                    	t4 = t2-t4;
                    	
                    	double sum6 = fftBuffer[i6]+t6;
                    	fftBuffer[i3] = t6-fftBuffer[i6];
                    	fftBuffer[i8] = sum6;
                    	double diff2 = fftBuffer[i2]-t3;
                    	fftBuffer[i7] = -fftBuffer[i2]-t3;
                    	fftBuffer[i4] = diff2;
                    	double sum1 = fftBuffer[i1]+t5;
                    	fftBuffer[i6] = fftBuffer[i1]-t5;
                    	fftBuffer[i1] = sum1;
                    	double sum5 = fftBuffer[i5]+t4;
                    	fftBuffer[i5] = fftBuffer[i5]-t4;
                    	fftBuffer[i2] = sum5;
                    }
                
                    start = step*2-dftSize;
                    step = step*2*2;
                }
            }
        }    
    }
    
    /**
     * Reads count 16-bit little-endian samples into sampleRing from slot location, wrapping at
     * ringSize. endOfFile is the success flag: it is true only when all count*2 bytes were
     * available and read. Nothing is read when fewer remain, and an IOException also yields false.
     */
    private boolean readSamples(int location, int count)
    {
        boolean endOfFile = false;
        
        // read audio samples from the wave file
        byte[] buffer = new byte[count*2]; // adjust for sampleWidth (16 bits or 2 bytes)
        int i = 0;
        short bigNum = 0;
        short smallNum = 0;
        try {                	
        	if ((fileStream.getChannel().position()+(count*2))>fileStream.getChannel().size())
        	{ // need to adjust this if we have stereo (*2)                 		                 			
        		return endOfFile;
        	}
        	else 
        		if(fileStream.read(buffer)==-1){                        			
        			return endOfFile;
        		}
        		else endOfFile=true;
        	
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
    	
        if (endOfFile==true){
        for (i=0; i<(count)*2; i+=2)
        {                   
        	// Example: bytes 0x34, 0x12 give 0x1234 = 4660. The high byte keeps its sign; the low
        	// byte is masked to 0..255.
        	bigNum = (short) (buffer[i+1]<<8);
    		smallNum = (short) (buffer[i]&0xff);
    		bigNum = (short) (bigNum | smallNum);	
    		sampleRing[location] = bigNum; 
        	location = (location + 1) % ringSize; 
        }
        }
        
        return endOfFile;        
    }

    /**
     * Returns the alignment score. Other results: -9 when the file gives fewer than 8 frames, -2
     * or -3 from the length checks, and -4 when alignment throws. The file is read from its first
     * byte as 16-bit little-endian mono samples.
     */
    public final double extractFeatures(String myWavFile)
    {
        if (sampleMultiplier>0)
        {
        	// A positive sampleMultiplier scales the 400/160/512 sizes up; a negative one divides
        	// them, so -2 gives 200/80/256. A value of 0 reaches the division and throws
        	// ArithmeticException.
        	frameSize = sampleMultiplier*400; // 400 samples of analysis per frame
        	hopSize = sampleMultiplier*160; // 160 samples of shift per frame        
        	fftSize = sampleMultiplier*512; // >= size of the frame    
        	fftLength = sampleMultiplier*fftLength;
        }
        else
        {
        	sampleMultiplier = Math.abs(sampleMultiplier);
        	frameSize = 400/sampleMultiplier;
        	hopSize = 160/sampleMultiplier;
        	fftSize = 512/sampleMultiplier;
        }
        
        fftBuffer = new double[fftLength+1];        
        hammingWindow = new float[fftLength/2];

        try {
			fileStream = new FileInputStream(myWavFile);
			// One frame per hop of 2-byte samples, plus 5 spare rows. Example: 320000 bytes with
			// hopSize 160 gives 1000 + 5 = 1005.
			frameCount = (int) (fileStream.getChannel().size()/(hopSize*2) + 5L);
		} 
        catch (IOException e) {
			e.printStackTrace();
			frameCount = 0;
		}
       
       	// At hopSize 160, files under 960 bytes land here: 959/320 = 2, plus 5 is 7. A file that
       	// cannot be opened (trimSilence wrote no fw.rec) gives 0.
       	if (frameCount<8)
       	{ // file is too small
       		try {
       			if (fileStream != null) fileStream.close();
       		} catch (IOException e) {
       			e.printStackTrace();
       		}
       		return -9;
       	}
       	
       	if (useEnergy) firstOffset = 1;
       	else firstOffset = 0;
       	if (omitZeroCepstral) lastOffset = 0;
       	else lastOffset = 1;
       	
    	// With useEnergy true and omitZeroCepstral false this is (13 - 1 + 1) * 3 = 39.
    	featureLength = (cepstrumCount-firstOffset+lastOffset) * 3;     	
    	
    	// Holds one frame plus two extra slots: the raw sample about to be filtered, and the
    	// sample before the frame's first, which pre-emphasis needs.
    	ringSize = frameSize+2; // and also is the size of buffer window
    	sampleRing = new float[ringSize];
    	
        dct = new float[(cepstrumCount-1) * filterBankSize];
        
        // Start state of the filter in shiftSamples: the previous output and the previous raw
        // sample are both zero.
        sampleRing[0] = 0.0f;
        sampleRing[1] = 0.0f;
        
        ringHead = 0;

    	int i = 0;
    	int j = 0;
    	
        // get the Hamming window function
        
        for (i=0; i<frameSize/2; i++) 
        	hammingWindow[i] = 0.54f - 0.46f * (float) (Math.cos(twoPi*i/ (float) (frameSize-1)));      	
        
        // calculate the discrete cosine transform coefficients
         
        for (int k=1; k<cepstrumCount; k++)
        {
        	for (j=0; j<filterBankSize; j++)
        		dct[(k-1)*filterBankSize+j] = (float) Math.cos(pi*k/filterBankSize*(j+0.5f));
        }
      
        // Preloads 240 samples at default sizes, so the first hop of 160 completes a full
        // 400-sample frame.
        readSamples(ringHead+2, frameSize-hopSize);                       
        shiftSamples(frameSize-hopSize); //shift the input samples          
        
        frameEnergy = new float[frameCount];
        
        frameFFT = new double[frameCount][fftLength+1];
       
        featureVecs = new float[frameCount][featureLength];
        
        frameIndex = 0;
        
        // A final partial hop is never analysed, because readSamples returns false when fewer than
        // hopSize samples remain.
        while(readSamples((ringHead+2)%ringSize, hopSize))
        {
            frameIndex = frameIndex + 1;
            shiftSamples(hopSize);            
            
            //calculate the log energy of the current frame
            
            logEnergy = 0.0f;
            
            // After shiftSamples, ringHead+3 is the oldest filtered sample of the frame and
            // ringHead+2 the one before it. That gives pre-emphasis x[i] - 0.97*x[i-1] a
            // predecessor even at i = 0. Example at defaults after the first frame: ringHead =
            // 400, ringSize = 402, and the frame fills slots 1..400.
            for (i=0; i<frameSize; i++)
            {            
               logEnergy += sampleRing[(ringHead+i+3)%ringSize] * sampleRing[(ringHead+i+3)%ringSize]; // sum of squares;
            } 
              
            // Clamping to -50 instead of taking the logarithm keeps silent frames finite.
            if (logEnergy<energyLinearThreshold)
                logEnergy = energyFloor;                      
            else            
                logEnergy = (float) Math.log(logEnergy);
            		
            frameEnergy[frameIndex-1] = logEnergy;
            
            // pre-emphasize and window            
            
            for (i=0; i<frameSize; i++)
                 fftBuffer[i]=(sampleRing[(ringHead+i+3)%ringSize]-pre*sampleRing[(ringHead+i+2)%ringSize]); 
                
            applyWindow();                     
            
            // zero-pad up to the FFT size
            
            for (i=frameSize; i<fftSize; i++)
             fftBuffer[i]= 0.0f;
            
            fftStages = (int) (Math.log10(fftSize)/Math.log10(2)); 

            // perform the FFT

            fft();           

            // calculate the spectrum
            
            fftBuffer[0] = Math.abs(fftBuffer[0]);
            
            // Converts the first half of the fft output into magnitudes in place.
            for (i=1; i<fftSize/2; i++)
             fftBuffer[i]=Math.sqrt((fftBuffer[i]*fftBuffer[i]+fftBuffer[fftSize-i]*fftBuffer[fftSize-i]));
            fftBuffer[fftSize/2] = Math.abs(fftBuffer[fftSize/2]);
           
        	System.arraycopy(fftBuffer, 0, frameFFT[frameIndex-1], 0, fftBuffer.length);
        }
        
        try {
			fileStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        // construct the triangular filter bank
    	
		 double x = 2595 * Math.log10(1 + minFreq/ 700.0);
		 // hopSize*100 serves as the sample rate (one hop every 10 ms), so at hopSize 160 the bank
		 // spans 64 Hz to 8000 Hz on the mel scale.
		 double y = 2595 * Math.log10(1 + (hopSize*100d)/2/700.0);

        for (j=0; j<filterBankSize; j++)
        { // for each filter
       
            fbank[j] = new MelFilter(this);
            
            // Filter j starts at mel point j of 24 equal steps between x and y, rounded to an FFT
            // bin. Example at defaults: j = 0 is 64 Hz, and 64*512/16000 + 0.5 gives bin 2.
            int indexBeginning = (int) (700.0 * (Math.pow(10.0, (j/(filterBankSize+1.0)*(y-x)+x)/2595.0) - 1.0) * fftSize/(hopSize*100.0) + 0.5);
            fbank[j].start = indexBeginning; // beginning of bank in buffer

            // Filter j ends at mel point j+2, so neighbouring triangles overlap by half.
            double maxFrequency = 700.0 * (Math.pow(10.0, ((j+2.0)/(filterBankSize+1.0)*(y-x)+x)/2595.0) - 1.0); 
            
            fbank[j].capacity = (int) (maxFrequency * fftSize/(hopSize*100.0) + 0.5 - indexBeginning + 1.0); // length of bank
            
            fbank[j].values = new float[fbank[j].capacity];
        }

        int k = 0; // end of the previous filter
        	
        for (j=0; j<filterBankSize; j++)
        { 
        	int b1;
        
        	// The peak of filter j is where filter j+1 starts. The last filter has no successor,
        	// so it uses the end of the previous filter, which is the same mel point.
        	if (j==filterBankSize-1) b1 = k-fbank[j].start+1;
        	else b1 = (fbank[j+1].start-fbank[j].start+1);
        	
            int b2 = (fbank[j].capacity-b1+1);
            
            for (i=0; i<b1; i++)
            { 
            	// The rising edge reaches exactly 1 at the peak; with b1 = 3 the weights are 1/3,
            	// 2/3, 1.
            	fbank[j].values[i] = (float)(i+1)/b1;
            }
            
            for (i=1; i<b2; i++)
            {                
                fbank[j].values[b1+i-1] = ((float)b2-i)/b2;
            }
            
            k = fbank[j].start+fbank[j].capacity-1;
        } 
        
        gain = 1.0F;
        // gain is passed as the warp factor; 1.0 makes the warp in computeCepstrum an identity.
        computeCepstrum(gain);
        // computeCepstrum leaves frameIndex at the last frame's index; this turns it back into a
        // frame count.
        frameIndex++;
        computeDeltas(cepstrumCount-firstOffset+lastOffset, frameIndex);	
        subtractMean(frameIndex,cepstrumCount-firstOffset+lastOffset);
     	
       	referenceFeatures = new float[frameIndex][39];   	

        // Copies row references, so referenceFeatures shares its rows with featureVecs and the
        // rows allocated just above are dropped.
        System.arraycopy(featureVecs, 0, referenceFeatures, 0, frameIndex);   
                    		       	
    	referenceLength = frameIndex;

    	double finalScore=-4;    	           	
    	
    	try {    		
    		return alignmentScore();
    	}
        catch (Exception e){
        	return finalScore;
        }
    }
    
    /**
     * Copies 16-bit mono PCM from inputFile, after skipBytes, to outputFile in 320-byte frames.
     * Silent frames and the inner part of repetitive runs are dropped. Fills amplitudes from the
     * non-silent frames, and with a non-empty copyFile also writes every frame there. Returns the
     * kept byte count, or the all-frames byte count when copyFile is used. Returns -7 below 32000
     * bytes or when the input or output file cannot be opened. copyFile must not be null.
     */
    public final long trimSilence(String inputFile, String outputFile, String copyFile, int skipBytes)
    {
    	byte[] buffer = new byte[320];
    	short[] samples = new short[160];
    	FileInputStream input = null;
    	int fileSize = 0;
    	int maxFrames = 0;
    	
    	try {
    		input = new FileInputStream(inputFile);
    		fileSize = (int) input.getChannel().size();
    		maxFrames = (int) (fileSize / 320.0F + 50.0F);
    		if (skipBytes < 0) skipBytes = 0;
    		input.skip(skipBytes);
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	if (fileSize < 32000)
    	{ // file is too small
    		try {
    			if (input != null) input.close();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    		return -7;
    	}
    	
    	int frames = 0;
    	FrameStats[] stats = new FrameStats[maxFrames];
    	FrameRun[] runs = new FrameRun[maxFrames];
    	int loudest = 0;
    	
    	// measure each frame of 160 samples
    	
    	try {
    		short previous = 0;
    		// The last 12800 bytes (40 frames) are never measured and never copied.
    		while ((int) input.getChannel().position() + 12800 < fileSize)
    		{
    			stats[frames] = new FrameStats(this);
    			try {
    				input.read(buffer);
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    			
    			for (int i=0; i<320; i+=2)
    				samples[i/2] = (short) (buffer[i+1]<<8 | buffer[i]&0xff);
    			
    			short maximum = 0;
    			double difference = 0.0;
    			int minimum = 111111111;
    			for (int i=0; i<160; i++)
    			{
    				// Maps -32768..32767 onto 0..511, so range never exceeds 511.
    				short level = (short) (samples[i]/128.0F + 256.0F);
    				if (minimum > level) minimum = level;
    				if (maximum < level) maximum = level;
    				if (i > 0) difference += (double) Math.abs(level - previous);
    				previous = level;
    			}
    			
    			stats[frames].range = Math.abs(maximum - minimum); // amplitude range
    			stats[frames].meanChange = difference / 159.0; // mean change between samples
    			if (stats[frames].meanChange == 0.0) stats[frames].ratio = 0.0;
    			else stats[frames].ratio = (float) stats[frames].range / (float) stats[frames].meanChange;
    			stats[frames].silent = false; // silent
    			stats[frames].repeated = false; // repeated
    			loudest = stats[frames].range > stats[loudest].range ? frames : loudest;
    			frames++;
    		}
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	try {
    		input.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	// mark quiet frames in blocks of 30 and collect the amplitudes of the rest
    	
    	amplitudeCount = 0;
    	amplitudes = new byte[frames];
    	for (int block=0; block<frames/30+1; block++)
    	{
    		// Blocks of 30 reach back 5 frames and cover 31; block 1 is frames 25..55.
    		int first = block*30 - 5;
    		if (first < 0) first = 0;
    		if (first > frames-1) break;
    		
    		int last = first + 30;
    		if (last > frames-1) last = frames-1;
    		
    		int peak = first;
    		for (int i=first; i<=last; i++)
    		{
    			if (stats[i].range > stats[peak].range) peak = i;
    		}
    		// A block whose peak is under a quarter of the loudest frame is judged against the
    		// loudest frame instead, so a quiet stretch is not measured only against itself.
    		if (stats[loudest].range/4 > stats[peak].range) peak = loudest;
    		
    		for (; first<=last; first++)
    		{
    			// Example: a reference peak of 420 makes frames under 20 silent.
    			if (stats[first].range < stats[peak].range/21) stats[first].silent = true;
    			else if (amplitudeCount < amplitudes.length)
    			{
    				// Halving gives 0..255, and values above 127 are stored as negative bytes. The
    				// length check caps the list at frames entries.
    				amplitudes[amplitudeCount] = (byte) (stats[first].range / 2.0F);
    				amplitudeCount++;
    			}
    		}
    	}
    	
    	// mark the quiet tail of the recording
    	
    	float threshold = stats[loudest].range / 15;
    	// Example: a loudest range of 450 gives 30, and anything at or below 22 floors to 22.
    	// Frames from the end stay silent until the first louder one.
    	if (threshold < 22.0F) threshold = 22.0F;
    	for (int i=frames-1; i>=0 && !(stats[i].range > threshold); i--)
    		stats[i].silent = true;
    	
    	// find runs of frames that resemble their neighbours
    	
    	int runCount = -1;
    	int lastMatch = -30;
    	for (int i=0; i<frames-4; i++)
    	{
    		double amplitudeDeviation = Math.abs(((double) stats[i].range / stats[loudest].range - 1.0) * 1.0);
    		double ratioDeviation = Math.abs(((double) stats[i].ratio / stats[loudest].ratio - 1.0) * 1.0);
    		// Base tolerances of 12% in range and 22.5% in ratio grow with distance from the
    		// loudest frame. A ratio below 3 doubles them; below 15 raises them by 15%.
    		double amplitudeTolerance = 0.12 + amplitudeDeviation * 0.12;
    		double ratioTolerance = 0.225 + ratioDeviation * 0.225;
    		if (3.0 > stats[i].ratio)
    		{
    			ratioTolerance *= 2.0;
    			amplitudeTolerance *= 2.0;
    		}
    		else if (15.0 > stats[i].ratio)
    		{
    			ratioTolerance *= 1.15;
    			amplitudeTolerance *= 1.15;
    		}
    		
    		boolean similarNext = (Math.abs(stats[i].range - stats[i+1].range) < stats[i].range * amplitudeTolerance)
    				& (Math.abs(stats[i].ratio - stats[i+1].ratio) < stats[i].ratio * ratioTolerance);
    		boolean similarNear = (Math.abs(stats[i].range - stats[i+2].range) < stats[i].range * amplitudeTolerance)
    				& (Math.abs(stats[i].ratio - stats[i+2].ratio) < stats[i].ratio * ratioTolerance) | similarNext;
    		boolean similarFarAmplitude = Math.abs(stats[i].range - stats[i+4].range) < amplitudeTolerance * stats[i].range;
    		
    		// Frame i counts as similar when it matches frame i+1, i+2 or i+4. Consecutive similar
    		// frames extend one run from first to last.
    		if ((Math.abs(stats[i].ratio - stats[i+4].ratio) < ratioTolerance * stats[i].ratio) & similarFarAmplitude | similarNear)
    		{
    			if (lastMatch == i-1)
    			{
    				runs[runCount].last = i;
    			}
    			else
    			{
    				runCount++;
    				runs[runCount] = new FrameRun(this);
    				runs[runCount].first = i;
    				runs[runCount].last = i;
    			}
    			lastMatch = i;
    		}
    	}
    	
    	for (int r=0; r<=runCount; r++)
    	{
    		// Only frames at least 4 inside a run are marked, so a run spanning fewer than 9
    		// frames marks nothing. Example: first 10, last 30 marks 14..26.
    		for (int i=runs[r].first+4; i<=runs[r].last-4; i++)
    			stats[i].repeated = true;
    	}
    	
    	int keptBytes = 0;
    	for (int i=0; i<frames; i++)
    		keptBytes = (!stats[i].silent & !stats[i].repeated) ? keptBytes + 320 : keptBytes;
    	
    	// RIFF header for 16 kHz mono 16-bit PCM
    	
    	byte[] header = new byte[46];
    	int riffSize = keptBytes + 46;
    	header[0] = 82;
    	header[1] = 73;
    	header[2] = 70;
    	header[3] = 70;
    	header[4] = (byte) (riffSize & 0xff);
    	header[5] = (byte) (riffSize >> 8 & 0xff);
    	header[6] = (byte) (riffSize >> 16 & 0xff);
    	header[7] = (byte) (riffSize >> 24 & 0xff);
    	header[8] = 87;
    	header[9] = 65;
    	header[10] = 86;
    	header[11] = 69;
    	header[12] = 102;
    	header[13] = 109;
    	header[14] = 116;
    	header[15] = 32;
    	header[16] = 18;
    	header[17] = 0;
    	header[18] = 0;
    	header[19] = 0;
    	header[20] = 1;
    	header[21] = 0;
    	header[22] = 1;
    	header[23] = 0;
    	header[24] = -128;
    	header[25] = 62;
    	header[26] = 0;
    	header[27] = 0;
    	header[28] = 0;
    	header[29] = 125;
    	header[30] = 0;
    	header[31] = 0;
    	header[32] = 2;
    	header[33] = 0;
    	header[34] = 16;
    	header[35] = 0;
    	header[36] = 0;
    	header[37] = 0;
    	header[38] = 100;
    	header[39] = 97;
    	header[40] = 116;
    	header[41] = 97;
    	int dataSize = riffSize - 46;
    	header[42] = (byte) (dataSize & 0xff);
    	header[43] = (byte) (dataSize >> 8 & 0xff);
    	header[44] = (byte) (dataSize >> 16 & 0xff);
    	header[45] = (byte) (dataSize >> 24 & 0xff);
    	
    	// the trimmed file gets a blank header
    	for (int i=0; i<46; i++)
    		header[i] = 0;
    	
    	// The trimmed output starts with 46 zero bytes, followed by the kept frames.
    	FileOutputStream output = null;
    	try {
    		output = new FileOutputStream(outputFile);
    		output.write(header, 0, 46);
    	} catch (IOException e) {
    		e.printStackTrace();
    		if (output == null) return -7;
    	}
    	
    	try {
    		input = new FileInputStream(inputFile);
    		input.skip(skipBytes);
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	// copy only the frames that are neither silent nor repeated
    	
    	for (int frame=0; frame<frames; frame++)
    	{
    		try {
    			// Each frame reads or skips exactly 320 bytes, keeping the input position aligned
    			// with stats.
    			if (!stats[frame].silent & !stats[frame].repeated)
    			{
    				input.read(buffer);
    				output.write(buffer);
    			}
    			else
    			{
    				input.skip(320L);
    			}
    		} catch (IOException e) {
    			e.printStackTrace();
    			break;
    		}
    	}
    	
    	try {
    		input.close();
    		output.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	if (copyFile.length() > 0)
    	{ // write an untrimmed copy with a full header
    		int fullSize = frames * 320 + 46;
    		header[0] = 82;
    		header[1] = 73;
    		header[2] = 70;
    		header[3] = 70;
    		header[4] = (byte) ((fullSize - 8) & 0xff);
    		header[5] = (byte) ((fullSize - 8) >> 8 & 0xff);
    		header[6] = (byte) ((fullSize - 8) >> 16 & 0xff);
    		header[7] = (byte) ((fullSize - 8) >> 24 & 0xff);
    		header[8] = 87;
    		header[9] = 65;
    		header[10] = 86;
    		header[11] = 69;
    		header[12] = 102;
    		header[13] = 109;
    		header[14] = 116;
    		header[15] = 32;
    		header[16] = 18;
    		header[17] = 0;
    		header[18] = 0;
    		header[19] = 0;
    		header[20] = 1;
    		header[21] = 0;
    		header[22] = 1;
    		header[23] = 0;
    		header[24] = -128;
    		header[25] = 62;
    		header[26] = 0;
    		header[27] = 0;
    		header[28] = 0;
    		header[29] = 125;
    		header[30] = 0;
    		header[31] = 0;
    		header[32] = 2;
    		header[33] = 0;
    		header[34] = 16;
    		header[35] = 0;
    		header[36] = 0;
    		header[37] = 0;
    		header[38] = 100;
    		header[39] = 97;
    		header[40] = 116;
    		header[41] = 97;
    		dataSize = fullSize - 46;
    		header[42] = (byte) (dataSize & 0xff);
    		header[43] = (byte) (dataSize >> 8 & 0xff);
    		header[44] = (byte) (dataSize >> 16 & 0xff);
    		header[45] = (byte) (dataSize >> 24 & 0xff);
    		
    		try {
    			output = new FileOutputStream(copyFile);
    			output.write(header, 0, 46);
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    		
    		try {
    			input = new FileInputStream(inputFile);
    			input.skip(skipBytes);
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    		
    		for (int frame=0; frame<frames; frame++)
    		{
    			try {
    				input.read(buffer);
    				output.write(buffer);
    			} catch (IOException e) {
    				e.printStackTrace();
    				break;
    			}
    		}
    	}
    	
    	try {
    		input.close();
    		output.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	return dataSize;
    }
    
    /**
     * Reads 13 little-endian floats per 52-byte record into columns 0..12, derives deltas and
     * accelerations, and stores the result as queryFeatures. Always returns -1.0. The derived
     * count comes out as 13 whether or not extractFeatures has set firstOffset and lastOffset.
     */
    public final double loadQueryFeatures(String featureFile)
    {
    	byte[] buffer = new byte[52]; // 13 little-endian floats per frame
    	
    	try {
    		FileInputStream stream = new FileInputStream(featureFile);
    		frameIndex = (int) ((stream.getChannel().size() + 51L) / 52L);
    		frameCount = frameIndex + 5;
    		featureVecs = new float[frameCount][39];
    		
    		for (int i=0; i<frameIndex; i++)
    		{
    			stream.read(buffer);
    			for (int k=0; k<13; k++)
    			{
    				// Example: bytes 00 00 80 3F give 0x3F800000, which is 1.0f. The top byte
    				// needs no mask because the shift drops its sign bits.
    				int bits = (buffer[k*4+0] & 0xff) + ((buffer[k*4+1] & 0xff) << 8) + ((buffer[k*4+2] & 0xff) << 16)
    						+ (buffer[k*4+3] << 24);
    				featureVecs[i][k] = Float.intBitsToFloat(bits);
    			}
    		}
    		stream.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	
    	computeDeltas(cepstrumCount-firstOffset+lastOffset, frameIndex);
    	subtractMean(frameIndex, cepstrumCount-firstOffset+lastOffset);
    	
    	queryFeatures = new float[frameIndex][39];
    	// Copies row references, so queryFeatures shares its rows with featureVecs.
    	System.arraycopy(featureVecs, 0, queryFeatures, 0, frameIndex);
    	queryLength = frameIndex;
    	
    	return -1.0;
    }
    
    /**
     * Column layout: [0,n) statics, [n,2n) deltas, [2n,3n) accelerations. Frames within 3 of
     * either end get zeros, so a sequence shorter than 7 frames has no nonzero derived values.
     */
    private void computeDeltas(int numberMFCC, int length)
    {
    	for (int l=0; l<length; l++)
    	{
    		if ((l+3>length-1) | (l-3<0))    		
    		{
    			for (int k=0; k<numberMFCC; k++){
    				
    				featureVecs[l][k+numberMFCC]=0;    				
    			}
    		}
    		else 
    		{    			
    			for (int k=0; k<numberMFCC; k++)
    			{	
    				double sumDeltas = 0;	    				
    				// Regression slope over a 7-frame window; 28 is the sum of t squared for t =
    				// -3..3.
    				for (int t=-3; t<=3; t++) sumDeltas += ((double) t*featureVecs[l+t][k]);  
    				featureVecs[l][k+numberMFCC] = (float) (sumDeltas/28);    
    			}    			
    		}
    		
    		if ((l-3<0) || (l+3>length-1))    		
    		{
    			for (int k=0; k<numberMFCC; k++)
    			{				
    				featureVecs[l][numberMFCC*2+k] = 0;    				
    			}
    		}
    		else 
    			for (int k=0; k<numberMFCC; k++)
    			{	
    				double sumDeltas = 0;
    				double sumSquareDeltas = 0;
    	    				
    				for (int t=-3; t<=3; t++)
    				{
    					sumDeltas += featureVecs[l+t][k];
    					sumSquareDeltas += ((double) t*t*featureVecs[l+t][k]);
    				}
    	    				
    				// Twice the quadratic coefficient of a least-squares parabola over 7 frames.
    				// Here sum t^2 = 28 and sum t^4 = 196, so the denominator is 7*196 - 28*28 =
    				// 588. It reads only the static columns, not the deltas.
    				featureVecs[l][numberMFCC*2+k] = (float) (((28.0*sumDeltas) -(7.0*sumSquareDeltas))*2.0/-588.0);	    				
    			}
    	}
    }
    
    private void applyWindow()
    {    
        // point by point multiplication by the hamming window
        
    	for (int i = 0; i < (frameSize)/2; i++)
    		fftBuffer[i] = fftBuffer[i] * hammingWindow[i];
    	// The second half mirrors the first: with frameSize 400, i = 200 uses weight 199 and i =
    	// 399 uses weight 0.
    	for (int i = (frameSize)/2; i < frameSize; i++)
    		fftBuffer[i] = fftBuffer[i] * hammingWindow[(frameSize)-1-i];    		
    }   
    
    private void shiftSamples(int n)
    { 
    	// advance the ring buffer
        for (int index=0; index<n; index++)
        {    
        	// First-order DC-removal filter y[n] = x[n] - x[n-1] + 0.999*y[n-1], done in place.
        	// Slot ringHead holds the last output, ringHead+1 the previous raw sample (replaced by
        	// the new output) and ringHead+2 the new raw sample. Slots behind the head are
        	// filtered; slots ahead are still raw.
        	sampleRing[(ringHead+1)%ringSize] = (sampleRing[(ringHead+2)%ringSize] - sampleRing[(ringHead+1)%ringSize]) + 0.999f*sampleRing[ringHead]; 
        	ringHead = (ringHead+1)%ringSize;
        } 
    }
    
    /**
     * Removes the per-column mean over m frames from the first n columns only. Running this after
     * computeDeltas leaves the derived columns valid, since both regressions cancel a constant
     * offset (sum of t is 0, and 28*7 = 7*28).
     */
    private void subtractMean(int m, int n)
    {
    	// calculate the mean of each feature
    	
        double[] means;      	
        means = new double[n];       
        
        int i;
        
        for (int l=0; l<n; l++)
        {
            means[l] = 0.0;
            for (i=0; i<m; i++)
            {
                means[l] += featureVecs[i][l];               
            }                
           
            means[l] /= m;
        }       
       
        // subtract off the mean
        
        for (int l=0; l<n; l++)
        {
            for (i=0; i<m; i++)
            {
                featureVecs[i][l] -= means[l];         
            }   
        }        
    } 
}
