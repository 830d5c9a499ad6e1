package unnamed;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.TextAppearanceSpan;

/**
 * Builds styled Android text. It joins up to six parts and gives each part a TextAppearanceSpan,
 * made from its style resource, that covers that part's character range. Range ends are running
 * totals of part lengths, and a part of length zero gets no span. Each method returns null when
 * the stored context is null, because spans are built from it.
 */
public class TextSpanBuilder {

	/**
	 * Resolves style resources into text appearances; when it is null every builder method returns
	 * null.
	 */
	private Context context = null;

	public TextSpanBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Applies one style over the whole text; null or empty content returns null.
	 */
	public SpannableStringBuilder createSpan(String content, int style) {

		SpannableStringBuilder ssb = null;

		if (TextUtils.isEmpty(content)) {
			return ssb;
		}
		if (context == null) {
			return ssb;
		}

		ssb = new SpannableStringBuilder(content);
		ssb.setSpan(new TextAppearanceSpan(context, style), 0, content.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	/**
	 * "Total: " and "42" give i1 = 7 and i2 = 9, so style1 covers 0–7 and style2 covers 7–9. part1
	 * must not be null, since its length is read.
	 */
	public SpannableStringBuilder createTwoPartSpan(String part1, String part2, int style1, int style2) {
		SpannableStringBuilder ssb = null;

		 String content = part1+part2;
		 int i1=part1.length();
		 int i2=content.length();
		
		 if(context == null)return ssb;
	     ssb = new SpannableStringBuilder( content );
	     // Skipping a zero-length part avoids a span whose start equals its end.
	     if(i1 != 0){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style1),
	    			 0, i1,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i2 != i1){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style2),
	    			 i1, i2,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     return ssb;		
	}
	
	
	public SpannableStringBuilder createThreePartSpan(String part1, String part2, String part3, int style1, int style2,int style3) {
		SpannableStringBuilder ssb = null;

		 String content = part1+part2+part3;
		 int i1=part1.length();
		 // i2 ends part2: parts of length 2, 3 and 4 give ranges 0–2, 2–5 and 5–9.
		 int i2=part1.length()+part2.length();
		 int i3=content.length();
		
		 if(context == null)return ssb;
	     ssb = new SpannableStringBuilder( content );
	     if(i1 != 0){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style1),
	    			 0, i1,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i2 != i1){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style2),
	    			 i1, i2,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i3 != i2){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style3),
	    			 i2, i3,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     return ssb;		
	}
	
	
	public SpannableStringBuilder createFourPartSpan(String part1, String part2, String part3, String part4, int style1, int style2,int style3,int style4) {
		SpannableStringBuilder ssb = null;

		 String content = part1+part2+part3+part4;
		 
		 int i1=part1.length();
		 // Each bound is the length of all earlier parts joined, that is, a running total.
		 int i2=(part1+part2).length();
		 int i3=(part1+part2+part3).length();
		 int i4=content.length();
		
		 if(context == null)return ssb;
	     ssb = new SpannableStringBuilder( content );
	     if(i1 != 0){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style1),
	    			 0, i1,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i2 != i1){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style2),
	    			 i1, i2,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i3 != i2){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style3),
	    			 i2, i3,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i4 != i3){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style4),
	    			 i3, i4,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     return ssb;		
	}	
	

	public SpannableStringBuilder createSixPartSpan(String part1, String part2, String part3, String part4,String part5,String part6, int style1, int style2,int style3,int style4,int style5,int style6) {
		SpannableStringBuilder ssb = null;

		 String content = part1+part2+part3+part4+part5+part6;
		 
		 int i1=part1.length();
		 int i2=(part1+part2).length();
		 int i3=(part1+part2+part3).length();
		 int i4=(part1+part2+part3+part4).length();
		 int i5=(part1+part2+part3+part4+part5).length();
		 // The last range runs from i5 to the full length. A run of empty parts leaves equal
		 // bounds, and those parts are skipped.
		 int i6=content.length();
		
		 if(context == null)return ssb;
	     ssb = new SpannableStringBuilder( content );
	     if(i1 != 0){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style1),
	    			 0, i1,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i2 != i1){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style2),
	    			 i1, i2,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i3 != i2){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style3),
	    			 i2, i3,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i4 != i3){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style4),
	    			 i3, i4,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i5 != i4){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style5),
	    			 i4, i5,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     if(i6 != i5){
	    	 ssb.setSpan( 
	    			 new TextAppearanceSpan(context,style6),
	    			 i5, i6,
	    			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     }
	     return ssb;		
	}	
	
	/**
	 * Works like createTwoPartSpan, but the second part's range also gets center alignment. When
	 * part2 is empty, neither its style nor the alignment is set.
	 */
	public SpannableStringBuilder createCenteredSpan(String part1, String part2,
			int style1, int style2) {
		SpannableStringBuilder ssb = null;

		String content = part1 + part2;
		int i1 = part1.length();
		int i2 = content.length();

		if (context == null)
			return ssb;
		ssb = new SpannableStringBuilder(content);
		if (i1 != 0) {
			ssb.setSpan(new TextAppearanceSpan(context, style1), 0, i1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (i2 != i1) {
			ssb.setSpan(new TextAppearanceSpan(context, style2), i1, i2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ssb.setSpan(
					new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
					i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return ssb;
	}
}
