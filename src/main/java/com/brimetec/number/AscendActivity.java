/*
 * Runs an ordering game: five answer buttons show icons in shuffled order, and the player taps
 * them in ascending order of their index values. newIconRound and newExtraIconRound draw five
 * distinct indices, keep the shuffled copy in chosenIndices for the buttons and a sorted copy in
 * sequence, and reset stepIndex to point at the next expected value. onClick scores each tap
 * through the text of correctScoreView, plays sounds through one shared MediaPlayer, and shows the
 * Next button after five correct taps. Whether question1View is shown records the current round
 * kind. saveScore keeps a top-ten list in SharedPreferences.
 */
package com.brimetec.number;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brimetec.number.bitmaps.BitmapScaler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class AscendActivity extends Activity implements View.OnClickListener
{
	private LinearLayout stepsLayout;
	private TextView questionLabel;
	private TextView questionTextView;
	private TextView correctScoreView;
	private TextView wrongScoreView;
	private ImageButton answerButton0;
	private ImageButton answerButton1;
	private ImageButton answerButton2;
	private ImageButton answerButton3;
	private ImageButton answerButton4;
	private ImageView sequenceImage0;
	private ImageView sequenceImage1;
	private ImageView sequenceImage2;
	private ImageView sequenceImage3;
	private ImageView sequenceImage4;
	private ImageView checkIcon;
	private ImageView nextButton;
	private ImageView question1View;
	private ImageView question2View;
	private int stepCount=0;
	private SharedPreferences prefs;
	/**
	 * The best score this game has saved, and the entry holding it: a later save replaces that
	 * entry, so one game keeps one entry in the list.
	 */
	private int sessionBest = 0;
	private String sessionEntry;
	/**
	 * At most one player is kept: each sound first calls stopSound, which stops and releases the
	 * previous one, and onDestroy releases the last.
	 */
	private MediaPlayer mediaPlayer;
	private Toast toast =null;
	Random randomSource=new Random();
	
	/**
	 * Target order for the round: the five picked indices sorted ascending, so sequence[stepIndex]
	 * is the value the next correct tap must show; its length of five also marks when the round is
	 * complete.
	 */
	private int []sequence= {0,1,2,3,4};
	private int questionNumber=1;
	/**
	 * Position in sequence of the next expected value, and also the staircase slot where that
	 * value's icon is drawn; reset to 0 by each new round and advanced only by a correct tap.
	 */
	int stepIndex;
	/**
	 * Counts wrong taps since the activity was created; unlike the score, it is not put into the
	 * saved instance state.
	 */
	int wrongCount=0;
	
	/**
	 * Placeholder drawn into all five slots when a round starts.
	 */
	int defaultIconRes=R.drawable.empty_quest_sym_200;
	/**
	 * Indexed by the values of iconPool, in step with soundResIds: both hold 11 entries, so a
	 * value's icon and sound share a position.
	 */
	int [] iconResIds={
			    R.drawable.icon_n0,    R.drawable.icon_n1,      R.drawable.icon_n2,   
                R.drawable.icon_n3, R.drawable.icon_n4,    R.drawable.icon_n5,   
                R.drawable.icon_n6, R.drawable.icon_n7, R.drawable.icon_n8,   
                R.drawable.icon_n9,R.drawable.icon_n10
	                       };

	int [] soundResIds={
		    R.raw.n0,    R.raw.n1,      R.raw.n2,   
            R.raw.n3, R.raw.n4,    R.raw.n5,   
            R.raw.n6, R.raw.n7, R.raw.n8,   
            R.raw.n9,R.raw.n10
        };
	/**
	 * Used instead of iconResIds in an extra round, indexed by extraIconPool values 0 to 9 in step
	 * with extraSoundResIds.
	 */
	int [] extraIconResIds={
		    R.drawable.icon_n11,    R.drawable.icon_n12,      R.drawable.icon_n13,   
            R.drawable.icon_n14, R.drawable.icon_n15,    R.drawable.icon_n16,   
            R.drawable.icon_n17, R.drawable.icon_n18, R.drawable.icon_n19,   
            R.drawable.icon_n20
                   };
	int [] extraSoundResIds={
		    R.raw.n11,    R.raw.n12,      R.raw.n13,   
            R.raw.n14, R.raw.n15,    R.raw.n16,   
            R.raw.n17, R.raw.n18, R.raw.n19,   
            R.raw.n20
        };
	/**
	 * One of these is picked at random when a round is completed.
	 */
	int []praiseSoundIds={
			 R.raw.awesome,R.raw.beautiful, R.raw.excellent, R.raw.fantastic,  
			 R.raw.great_job,R.raw.marvelous,R.raw.outstanding, R.raw.wonderful
			
	   };
		
	private Bitmap currentBitmap;
	
	private Animation fadeInAnimation;
	private Random random;
	

	
	/**
	 * Starts as the same array object as sequence; the first round copies the picks into it
	 * element by element and then points sequence at another array, so from then on it holds the
	 * buttons' order and is never sorted.
	 */
	int[]chosenIndices=sequence;
	
	/**
	 * Candidate values for a base round, each a valid index into iconResIds and soundResIds;
	 * extraIconPool plays the same role for the extra arrays.
	 */
	int[] iconPool={0,1,2,3,4,5,6,7,8,9,10};
	int[] extraIconPool={0,1,2,3,4,5,6,7,8,9};
	
	private int readCurrentScore()
	{
		String textInScore = correctScoreView.getText().toString();
		// The label must keep the form "Score: N": for "Score: -2" this returns -2, since wrong
		// taps can take the score below zero; text with no number after its last space makes
		// parseInt throw.
		return Integer.parseInt(textInScore.substring(textInScore.lastIndexOf(" ") + 1));
	}
	
	/**
	 * Draws the icon of sequence[stepIndex] into slot i; callers pass stepIndex as i and call
	 * before incrementing it, and any i other than 0 to 3 lands in the last slot.
	 */
	private void showSequenceIcon(int i)
	{
		currentBitmap=BitmapFactory.decodeResource(getResources(),
				iconResIds[sequence[stepIndex]]); 
		// decodeResource returns null when it cannot decode the resource; the sampled decode at 80
		// by 80 is the fallback.
		if (currentBitmap == null) 
		{
		      currentBitmap=BitmapScaler.decodeSampledBitmapFromResource(getResources(),iconResIds[sequence[stepIndex]], 80, 80);
		      
		}
		if(i==0)
		{
			sequenceImage0.setImageBitmap(currentBitmap);
		}
		else if(i==1)
		{
			sequenceImage1.setImageBitmap(currentBitmap);
		}
		else if(i==2)
		{
			sequenceImage2.setImageBitmap(currentBitmap);
		}
		else if(i==3)
		{
			sequenceImage3.setImageBitmap(currentBitmap);
		}
		else
		{
			sequenceImage4.setImageBitmap(currentBitmap);
		}
		
	}
	
	/**
	 * Shuffles a boxed copy of source and returns its first size elements, leaving source
	 * unchanged; values are distinct when source has none repeated. size above source.length makes
	 * list.get throw, size 0 gives an empty array. Example: the 11-value iconPool with size 5
	 * yields five distinct values in random order.
	 */
	public static int[] pickRandomSubset(int[] source, int size) 
	{
	    List<Integer> list = new ArrayList<Integer>(source.length);
	    for (int i : source) {
	        list.add(i);
	    }
	    Collections.shuffle(list);

	    int[] result = new int[size];
	    for (int i = 0; i < size; ++i) {
	        result[i] = list.get(i);
	    }
	    return  result ;
	}
	
		
	private void newIconRound()
	{
		// make all answer buttons visible again
		answerButton0.setVisibility(View.VISIBLE);
		answerButton1.setVisibility(View.VISIBLE);
		answerButton2.setVisibility(View.VISIBLE);
		answerButton3.setVisibility(View.VISIBLE);
		answerButton4.setVisibility(View.VISIBLE);
		stepIndex=0;
		
		
		int []newPicks=pickRandomSubset(iconPool, 5);
		// Copying element by element keeps chosenIndices a separate array; assigning newPicks to
		// it would let the sort below reorder the buttons' values too.
		for(int i=0;i<newPicks.length;i++)
		{
			chosenIndices[i]=newPicks[i];
		}
		sequence=newPicks;
		// With picks {7, 2, 9, 0, 4} the buttons show 7, 2, 9, 0, 4 while sequence becomes {0, 2,
		// 4, 7, 9}, so the first correct tap is answerButton3.
		Arrays.sort(sequence);
		
		answerButton0.setImageResource(iconResIds[chosenIndices[0]]);
		answerButton1.setImageResource(iconResIds[chosenIndices[1]]);
		answerButton2.setImageResource(iconResIds[chosenIndices[2]]);
		answerButton3.setImageResource(iconResIds[chosenIndices[3]]);
		answerButton4.setImageResource(iconResIds[chosenIndices[4]]);
		
		// Clears all five slots; one bitmap object is shared by every slot.
		currentBitmap=BitmapFactory.decodeResource(getResources(),
				defaultIconRes); 
		if (currentBitmap == null) 
		{
		      currentBitmap=BitmapScaler.decodeSampledBitmapFromResource(getResources(),defaultIconRes, 100, 100);
		      
		}
		sequenceImage0.setImageBitmap(currentBitmap);
		sequenceImage1.setImageBitmap(currentBitmap);
		sequenceImage2.setImageBitmap(currentBitmap);
		sequenceImage3.setImageBitmap(currentBitmap);
		sequenceImage4.setImageBitmap(currentBitmap);
		
		// Staircase offsets: the first slot sits lowest and each later one higher;
		// newExtraIconRound sets no padding, so an extra round keeps these values.
		sequenceImage0.setPadding(0, 30, 0, 0); 
		sequenceImage1.setPadding(0, 20, 0, 10); 
		sequenceImage2.setPadding(0, 15, 0, 15); 
		sequenceImage3.setPadding(0, 10, 0, 20); 
		sequenceImage4.setPadding(0, 0, 0, 30);
		
		// Hiding question1View marks a base round: onClick tests question1View.isShown() to choose
		// the sound and icon arrays and the kind of the next round.
		question1View.setVisibility(View.GONE);
		question2View.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Same as showSequenceIcon but reads extraIconResIds, for correct taps in an extra round.
	 */
	private void showExtraIcon(int i)
	{
		currentBitmap=BitmapFactory.decodeResource(getResources(),
				extraIconResIds[sequence[stepIndex]]); 
		if (currentBitmap == null) 
		{
		      currentBitmap=BitmapScaler.decodeSampledBitmapFromResource(getResources(),extraIconResIds[sequence[stepIndex]], 80, 80);
		      
		}
		if(i==0)
		{
			sequenceImage0.setImageBitmap(currentBitmap);
		}
		else if(i==1)
		{
			sequenceImage1.setImageBitmap(currentBitmap);
		}
		else if(i==2)
		{
			sequenceImage2.setImageBitmap(currentBitmap);
		}
		else if(i==3)
		{
			sequenceImage3.setImageBitmap(currentBitmap);
		}
		else
		{
			sequenceImage4.setImageBitmap(currentBitmap);
		}
	}
	
	/**
	 * Mirrors newIconRound with the extra pool and arrays, and shows question1View, which onClick
	 * reads as the sign that an extra round is running.
	 */
	private void newExtraIconRound()
	{
		//answer Buttons visible
		answerButton0.setVisibility(View.VISIBLE);
		answerButton1.setVisibility(View.VISIBLE);
		answerButton2.setVisibility(View.VISIBLE);
		answerButton3.setVisibility(View.VISIBLE);
		answerButton4.setVisibility(View.VISIBLE);
		
		
		stepIndex=0;
		int []newPicks=pickRandomSubset(extraIconPool, 5);
		for(int i=0;i<newPicks.length;i++)
		{
			chosenIndices[i]=newPicks[i];
		}
		sequence=newPicks;
		Arrays.sort(sequence);
		
		answerButton0.setImageResource(extraIconResIds[chosenIndices[0]]);
		answerButton1.setImageResource(extraIconResIds[chosenIndices[1]]);
		answerButton2.setImageResource(extraIconResIds[chosenIndices[2]]);
		answerButton3.setImageResource(extraIconResIds[chosenIndices[3]]);
		answerButton4.setImageResource(extraIconResIds[chosenIndices[4]]);
		
		currentBitmap=BitmapFactory.decodeResource(getResources(),
				defaultIconRes); 
		if (currentBitmap == null) 
		{
		      currentBitmap=BitmapScaler.decodeSampledBitmapFromResource(getResources(),defaultIconRes, 100, 100);
		      
		}
		sequenceImage0.setImageBitmap(currentBitmap);
		sequenceImage1.setImageBitmap(currentBitmap);
		sequenceImage2.setImageBitmap(currentBitmap);
		sequenceImage3.setImageBitmap(currentBitmap);
		sequenceImage4.setImageBitmap(currentBitmap);
		
		question1View.setVisibility(View.VISIBLE);
		question2View.setVisibility(View.GONE);
		
	}
	
		/**
		 * Adds the current score to a top-ten list, in place of the entry this game saved before, but
		 * only when the score is above zero and this game's best saved one. Entries are "date -
		 * score" joined by "|", so the date text must contain neither " - " nor "|".
		 */
		@SuppressLint("SimpleDateFormat")
		private void saveScore()
		{
			
			String name = "";
			int score = readCurrentScore();
			if (score > sessionBest) 
		    {
				SharedPreferences.Editor editor = prefs.edit();
				DateFormat df = new SimpleDateFormat("dd MMMM yyyy");
				String dateString = df.format(new Date());
				name= dateString;
				String fileContent = prefs.getString("highScores","");
				// A missing or empty list goes to the else branch, which writes this score as the
				// only entry.
				if (fileContent.length() > 0) 
				{
					List<NamedScore> scores = new ArrayList<NamedScore>();
					String[] lines = fileContent.split("\\|");
					for (String l : lines) 
					{
						// Drops this game's earlier entry; clearing sessionEntry means only the
						// first equal line is dropped, so an identical line from another game
						// survives, and if the earlier entry was already trimmed out of the top
						// ten nothing is dropped.
						if (l.equals(sessionEntry)) 
						{
							sessionEntry = null;
							continue;
						}
						// Each stored line must split into a date part and an integer; a malformed
						// line makes this throw.
						String[] parts = l.split(" - ");
						scores.add(new NamedScore(parts[0], Integer.parseInt(parts[1])));
					}
					scores.add(new NamedScore(name, score));
					// Orders by NamedScore's own comparison; only the first ten are written back,
					// so the stored list never grows past ten.
					Collections.sort(scores);
					StringBuilder newFileContent = new StringBuilder("");
					for (int i = 0; i < scores.size() && i < 10; i++) 
					{
					   if (i > 0) 
					   {
						   newFileContent.append("|");
					   }
					   newFileContent.append(scores.get(i).label());
					}
					editor.putString("highScores", newFileContent.toString());
					// commit writes synchronously before returning.
					editor.commit();
				} 
				else 
				{
					editor.putString("highScores", name + " - " + score);
					editor.commit();
				}
				// Recorded after the write so the next call can find and replace this entry: with
				// best 3 and entry "<date> - 3", a new score of 5 removes that line and adds
				// "<date> - 5".
				sessionBest = score;
				sessionEntry = name + " - " + score;
		    }
		}
		/**
		 * Stops and releases the current player and nulls the field; with no player it does
		 * nothing.
		 */
		private void stopSound()
		{
			if (mediaPlayer != null) 
			{
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		/**
		 * Next and the two question views start a new round; an answer button scores the tap
		 * against sequence[stepIndex]; the completion check at the end runs after every click.
		 */
		@Override
		public void onClick(View v)
		{
			//question buttons for next question,Next button etc
			if(v.getId()==R.id.next)
			{
				// Next keeps the round kind and advances the question number; the question views
				// switch kind without changing the number.
				questionNumber++;
				questionLabel.setText("Q."+questionNumber);
				//re image button based on visibility
				if(question1View.isShown())
				  newExtraIconRound();
				else
				  newIconRound();
				
				nextButton.setVisibility(View.INVISIBLE);
				nextButton.setAnimation(null);
			    checkIcon.setVisibility(View.INVISIBLE);		
			}
			else if(v.getId()==R.id.Question1)
			{
				newIconRound();
				nextButton.setVisibility(View.INVISIBLE);
				nextButton.setAnimation(null);
			    checkIcon.setVisibility(View.INVISIBLE);		
				
				
			}
			else if(v.getId()==R.id.Question2)
			{
			    
				newExtraIconRound();
				nextButton.setVisibility(View.INVISIBLE);
				nextButton.setAnimation(null);
			    checkIcon.setVisibility(View.INVISIBLE);		
				
				
			}
			
			//for answer buttons 
			else if(v.getId()==R.id.btn0)
			{
				nextButton.setVisibility(View.INVISIBLE);
				nextButton.setAnimation(null);
				checkIcon.setVisibility(View.VISIBLE);
				int score=readCurrentScore();
				
				// Correct when this button's value equals the next expected one; each button i
				// compares chosenIndices[i] in the same way.
				if(sequence[stepIndex]==chosenIndices[0])
				{
				   correctScoreView.setText("Score: " + ++score);
				   checkIcon.setImageResource(R.drawable.icon_correct);
					
				   // question1View is shown only during an extra round, so this picks the extra
				   // sound and icon arrays.
				   if(question1View.isShown())
				   {
					    stopSound();
					    mediaPlayer = MediaPlayer.create(this,extraSoundResIds[sequence[stepIndex]]);
					    mediaPlayer.start();
					    // The icon is drawn before stepIndex is incremented because showExtraIcon
					    // and showSequenceIcon read stepIndex.
					    showExtraIcon(stepIndex);
				   }
				   else
				   {
					   stopSound();
					   
					   mediaPlayer = MediaPlayer.create(this,soundResIds[sequence[stepIndex]]);
					   mediaPlayer.start();
					   showSequenceIcon(stepIndex);
				    
					    
				   }
					
					// Hiding the button stops a value from being tapped twice, so after five
					// correct taps no answer button remains.
					answerButton0.setVisibility(View.INVISIBLE);
					stepIndex++;
					
					
				}
					
				
				else
				{		
					
					// Saves the running score before the penalty. This runs on every wrong answer
					// and again in onDestroy, and a higher score replaces this game's entry.
					saveScore();
					
					wrongCount++;
					wrongScoreView.setText("Wrong: " + wrongCount);
					// There is no lower bound, and stepIndex does not move, so the player tries
					// again from the same step.
					correctScoreView.setText("Score: " + --score);
					checkIcon.setImageResource(R.drawable.icon_wrong);
					
					stopSound();
				    mediaPlayer = MediaPlayer.create(this,R.raw.noirenex_game_over);
				    mediaPlayer.start();
					
				}
			}
			
			else if(v.getId()==R.id.btn1)
			{
				// Same steps as the btn0 branch, using this button's position in chosenIndices.
				nextButton.setVisibility(View.INVISIBLE);
				checkIcon.setVisibility(View.VISIBLE);
				int score=readCurrentScore();
				
				if(sequence[stepIndex]==chosenIndices[1])
				{
				   correctScoreView.setText("Score: " + ++score);
				   checkIcon.setImageResource(R.drawable.icon_correct);
					
				   if(question1View.isShown())
				   {
					   stopSound();
					    mediaPlayer = MediaPlayer.create(this,extraSoundResIds[sequence[stepIndex]]);
					    mediaPlayer.start();
					    showExtraIcon(stepIndex);
				   }
				   else
				   {
					    stopSound();
					   
					    mediaPlayer = MediaPlayer.create(this,soundResIds[sequence[stepIndex]]);
					    mediaPlayer.start();
					    showSequenceIcon(stepIndex);
				    
					    
				   }
					
					answerButton1.setVisibility(View.INVISIBLE);
					stepIndex++;
					
				}
				else
				{		
					
					saveScore();
					
					wrongCount++;
					wrongScoreView.setText("Wrong: " + wrongCount);
					correctScoreView.setText("Score: " + --score);
					checkIcon.setImageResource(R.drawable.icon_wrong);
					
						stopSound();
				    mediaPlayer = MediaPlayer.create(this,R.raw.noirenex_game_over);
				    mediaPlayer.start();
					
				}
			}
			else if(v.getId()==R.id.btn2)
			{
				nextButton.setVisibility(View.INVISIBLE);
				checkIcon.setVisibility(View.VISIBLE);
				int score=readCurrentScore();
				
				if(sequence[stepIndex]==chosenIndices[2])
				{
				   correctScoreView.setText("Score: " + ++score);
				   checkIcon.setImageResource(R.drawable.icon_correct);
					
				  
					  if(question1View.isShown())
					   {
						   stopSound();
						    mediaPlayer = MediaPlayer.create(this,extraSoundResIds[sequence[stepIndex]]);
						    mediaPlayer.start();
						    showExtraIcon(stepIndex);
					   }
					   else
					   {
						    stopSound();
						   
						    mediaPlayer = MediaPlayer.create(this,soundResIds[sequence[stepIndex]]);
						    mediaPlayer.start();
						    showSequenceIcon(stepIndex);
					    
						    
					   }
					answerButton2.setVisibility(View.INVISIBLE);
					stepIndex++;
					
					
				}
				else
				{		
					
					saveScore();
					
					wrongCount++;
					wrongScoreView.setText("Wrong: " + wrongCount);
					correctScoreView.setText("Score: " + --score);
					checkIcon.setImageResource(R.drawable.icon_wrong);
					
						stopSound();
				    mediaPlayer = MediaPlayer.create(this,R.raw.noirenex_game_over);
				    mediaPlayer.start();
					
				}
			}
			else if(v.getId()==R.id.btn3)
			{
				nextButton.setVisibility(View.INVISIBLE);
				checkIcon.setVisibility(View.VISIBLE);
				int score=readCurrentScore();
				
				if(sequence[stepIndex]==chosenIndices[3])
				{
				   correctScoreView.setText("Score: " + ++score);
				   checkIcon.setImageResource(R.drawable.icon_correct);
					
				   if(question1View.isShown())
				   {
					    stopSound();
					    mediaPlayer = MediaPlayer.create(this,extraSoundResIds[sequence[stepIndex]]);
					    mediaPlayer.start();
					    showExtraIcon(stepIndex);
				   }
				   else
				   {
					    stopSound();
					   
					    mediaPlayer = MediaPlayer.create(this,soundResIds[sequence[stepIndex]]);
					    mediaPlayer.start();
					    showSequenceIcon(stepIndex);
				    
					    
				   }
				   
					
					answerButton3.setVisibility(View.INVISIBLE);
					stepIndex++;
					
					
				}
				else
				{		
				
					saveScore();
					
					wrongCount++;
					wrongScoreView.setText("Wrong: " + wrongCount);
					correctScoreView.setText("Score: " + --score);
					checkIcon.setImageResource(R.drawable.icon_wrong);
					
						stopSound();
				    mediaPlayer = MediaPlayer.create(this,R.raw.noirenex_game_over);
				    mediaPlayer.start();
					
				}
			}
			
			else if(v.getId()==R.id.btn4)
			{
				nextButton.setVisibility(View.INVISIBLE);
				checkIcon.setVisibility(View.VISIBLE);
				int score=readCurrentScore();
				
				if(sequence[stepIndex]==chosenIndices[4])
				{
				   correctScoreView.setText("Score: " + ++score);
				   checkIcon.setImageResource(R.drawable.icon_correct);
					
				   if(question1View.isShown())
				   {
					    stopSound();
					    mediaPlayer = MediaPlayer.create(this,extraSoundResIds[sequence[stepIndex]]);
					    mediaPlayer.start();
					    showExtraIcon(stepIndex);
				   }
				   else
				   {
					    stopSound();
					   
					    mediaPlayer = MediaPlayer.create(this,soundResIds[sequence[stepIndex]]);
					    mediaPlayer.start();
					    showSequenceIcon(stepIndex);
				    
					    
				   }
					
				   answerButton4.setVisibility(View.INVISIBLE);
					stepIndex++;
					
				}
				else
				{		
					
					saveScore();
					wrongCount++;
					
					wrongScoreView.setText("Wrong: " + wrongCount);
					correctScoreView.setText("Score: " + --score);
					checkIcon.setImageResource(R.drawable.icon_wrong);
					
						stopSound();
				    mediaPlayer = MediaPlayer.create(this,R.raw.noirenex_game_over);
				    mediaPlayer.start();
				    
				}
			}
			// sequence always holds five values, so this holds right after the fifth correct tap;
			// a new round resets stepIndex to 0, so clicks on Next and the question views reach
			// the else branch.
			if(stepIndex==sequence.length)
			{
				try
				{
					// Lets the last number's sound run 600 ms before stopSound cuts it for praise;
					// the sleep holds the UI thread for that time.
					Thread.sleep(600);
				}
				catch(InterruptedException ex)
				{
					ex.printStackTrace();
				}
				stopSound();
				
				
			    mediaPlayer = MediaPlayer.create(this,praiseSoundIds[random.nextInt(praiseSoundIds.length)]);
			    mediaPlayer.start();
				
				nextButton.setVisibility(View.VISIBLE);
				// The Next handler clears this fade-in again with setAnimation(null).
				nextButton.startAnimation(fadeInAnimation);
				}
			else
			{
				nextButton.setVisibility(View.INVISIBLE);
			}
			
			
		}
		
		/**
		 * Restores only the score and this game's saved entry. The question number and wrong count
		 * start fresh, and a base round (numbers 0 to 10) begins.
		 */
		@Override
		@SuppressLint("ShowToast")
		protected void onCreate(Bundle savedInstanceState) 
		{
				super.onCreate(savedInstanceState);
				setContentView(R.layout.ascend_descend);
			    // Private preference file that holds the "highScores" list written by saveScore.
			    prefs=this.getSharedPreferences("AscendNumbersFile",Context.MODE_PRIVATE);
			   	fadeInAnimation=AnimationUtils.loadAnimation(this, R.anim.fade_in_anim_cont);
			   	//load the ad banner
			    AdView adView = this.findViewById(R.id.adView);
				AdRequest adRequest=new AdRequest.Builder().build();
   	            adView.loadAd(adRequest); 
   	            
			   	toast=Toast.makeText(getApplicationContext(),"",Toast.LENGTH_SHORT);
			    questionLabel = findViewById(R.id.question);
			    questionTextView=findViewById(R.id.TextQuestion);
			    correctScoreView = findViewById(R.id.correct_score);
			    wrongScoreView=findViewById(R.id.wrong_score);
			    sequenceImage0=findViewById(R.id.sequenceImage0);
			    sequenceImage1=findViewById(R.id.sequenceImage1);
			    sequenceImage2=findViewById(R.id.sequenceImage2);
			    sequenceImage3=findViewById(R.id.sequenceImage3);
			    sequenceImage4=findViewById(R.id.sequenceImage4);
			    
			    
		    	  answerButton0 = findViewById(R.id.btn0);
		    	  answerButton1 = findViewById(R.id.btn1);
		    	  answerButton2 = findViewById(R.id.btn2);
		    	  answerButton3 = findViewById(R.id.btn3);
		    	  answerButton4 = findViewById(R.id.btn4);
		    	  
		    	  checkIcon=findViewById(R.id.check);
		    	  nextButton=findViewById(R.id.next);
		    	  question1View=findViewById(R.id.Question1);
		    	  question2View=findViewById(R.id.Question2);
		    	  
		    	  
		    	  stepsLayout=findViewById(R.id.LinearLayoutSteps);
		    	  
		    	 
		    	  //Register the button class as listener for this buttons
		    	  answerButton0.setOnClickListener(this);
		    	  answerButton1.setOnClickListener(this);
		    	  answerButton2.setOnClickListener(this);
		    	  answerButton3.setOnClickListener(this);
		    	  answerButton4.setOnClickListener(this);
		    	  nextButton.setOnClickListener(this);
		    	  question1View.setOnClickListener(this);
		    	  question2View.setOnClickListener(this);
		    	 
		    	 
		    	   
				  // The score goes back into the label because readCurrentScore reads it from
				  // there; sessionBest and sessionEntry let a recreated activity replace its own
				  // entry rather than add a second one.
				  if (savedInstanceState != null) 
				  {
					   int score = savedInstanceState.getInt("score", 0);
					   correctScoreView.setText("Score: " + score);
					   sessionBest = savedInstanceState.getInt("sessionBest");
					   sessionEntry = savedInstanceState.getString("sessionEntry");
				  }
				  
				  random = new Random();
				  // Starts a base round, which also hides question1View and shows question2View.
				  newIconRound();
				  
				  nextButton.setVisibility(View.INVISIBLE);
				  checkIcon.setVisibility(View.INVISIBLE);
				  questionLabel.setText("Q."+ questionNumber);
				  questionTextView.setText("Ascending");
				  
				  
				  stepsLayout.setBackgroundResource(R.drawable.bg_steps_ascending);
				  // No player exists yet at this point, so stopSound does nothing before the intro
				  // sound starts.
				  stopSound();
		    	  mediaPlayer = MediaPlayer.create(this,R.raw.ascending_order);
		    	  mediaPlayer.start();
		     }
		   @Override
		   protected void onDestroy()
		   {
			   // A recreated activity goes on with the score and saves it later.
			   if (!isChangingConfigurations()) saveScore();
			   stopSound();
			   super.onDestroy();
		   }
		    //if activity gets destroyed and come back again ,score is same
		    @Override
			  public void onSaveInstanceState(Bundle savedInstanceState) 
		    {
		       savedInstanceState.putInt("score", readCurrentScore());
		       // Saved alongside the score so saveScore still finds this game's entry after
		       // recreation.
		       savedInstanceState.putInt("sessionBest", sessionBest);
		       savedInstanceState.putString("sessionEntry", sessionEntry);
		       super.onSaveInstanceState(savedInstanceState);
		     }
			
			@Override
			protected void onStop()
			{
				super.onStop();
				toast.cancel();
			  
			}
}
