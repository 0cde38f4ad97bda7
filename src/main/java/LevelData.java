//*********************************************************************************************
//
//	LEVEL DATA
//
//*********************************************************************************************
public final class LevelData
{

	// **********************************************************************************************
	// Begin Utility data

	public static int[][] titleRects =
	{
		{	0,	0,	26,	27}, {	27,	0,	2,	27}, {	29,	5,	51,	14}, {	37,	5,	6,	14}, {	34,	5,	12,	14}, {	31,	5,	18,	14}, {	29,	5,	23,	14}, {	29,	5,	26,	14}, {
			29,	5,	29,	14}, {	29,	5,	32,	14}, {	29,	5,	35,	14}, {	29,	5,	38,	14}, {	29,	5,	41,	14}, {	29,	5,	44,	14}, {	29,	5,	47,	14}, {	29,	5,	50,	14}, {
			25,	0,	1,	27}, {	22,	0,	4,	27}, {	19,	0,	7,	27}, {	16,	0,	10,	27}, {	13,	0,	13,	27}, {	10,	0,	16,	27}, {	7,	0,	19,	27}, {	4,	0,	22,	27}, {
			1,	0,	25,	27}
	};
	/**
	 * Seventeen groups (0 to 16) of four-int rows, with 1, 3, 4 or 2 rows per group, so each
	 * group's own length must be used. In every group with two rows led by 1, the first row's
	 * second value is minus the second row's, less 2: 3 gives -5, 42 gives -44, 47 gives -49.
	 * First values stay within 1 to 24, inside the 0 to 24 index range of the 25-entry titleRects
	 * above.
	 */
	public static int[][][] titleFrames =
	{
		{
			{
				1, -1, -13, 0}
		}
		, {
			{
				1, -5, -13, 	0}
			, {
				1,	3,	-13,	0}
			, {
				3,	-3,	-7,	0}
			, },
		{
		{
			1, -8, -13, 	0}
		, {
			1,	6,	-13,	0}
		, {
			4,	-6,	-7,	0}
		, },
		{
		{
			1, -11, -13, 	0}
		, {
			1,	9,	-13,	0}
		, {
			5,	-9,	-7,	0}
		, },
		{
		{
			1, -14, -13, 	0}
		, {
			1,	12,	-13,	0}
		, {
			6,	-11,	-7,	0}
		, },
		{
		{
			1, -17, -13, 	0}
		, {
			1,	15,	-13,	0}
		, {
			7,	-11,	-7,	0}
		, {
			16,	-15,	-13,	0}
		, },
		{
		{
			1, -20, -13, 	0}
		, {
			1,	18,	-13,	0}
		, {
			8,	-11,	-7,	0}
		, {
			17,	-18,	-13,	0}
		, },
		{
		{
			1, -23, -13, 	0}
		, {
			1,	21,	-13,	0}
		, {
			9,	-11,	-7,	0}
		, {
			18,	-21,	-13,	0}
		, },
		{
		{
			1, -26, -13, 	0}
		, {
			1,	24,	-13,	0}
		, {
			10,	-11,	-7,	0}
		, {
			19,	-24,	-13,	0}
		, },
		{
		{
			1, -29, -13, 	0}
		, {
			1,	27,	-13,	0}
		, {
			11,	-11,	-7,	0}
		, {
			20,	-27,	-13,	0}
		, },
		{
		{
			1, -32, -13, 	0}
		, {
			1,	30,	-13,	0}
		, {
			12,	-11,	-7,	0}
		, {
			21,	-30,	-13,	0}
		, },
		{
		{
			1, -35, -13, 	0}
		, {
			1,	33,	-13,	0}
		, {
			13,	-11,	-7,	0}
		, {
			22,	-33,	-13,	0}
		, },
		{
		{
			1, -38, -13, 	0}
		, {
			1,	36,	-13,	0}
		, {
			14,	-11,	-7,	0}
		, {
			23,	-36,	-13,	0}
		, },
		{
		{
			1, -41, -13, 	0}
		, {
			1,	39,	-13,	0}
		, {
			15,	-11,	-7,	0}
		, {
			24,	-39,	-13,	0}
		, },
		{
		{
			1, -44, -13, 	0}
		, {
			1,	42,	-13,	0}
		, {
			15,	-11,	-7,	0}
		, {
			24,	-39,	-13,	0}
		, },
		{
		{
			1, -49, -13, 	0}
		, {
			1,	47,	-13,	0}
		, {
			15,	-11,	-7,	0}
		, {
			24,	-39,	-13,	0}
		, },
		{
		{
			15,	-11,	-7,	0}
		, {
			24,	-39,	-13,	0}
		, },
	};  
	/**
	 * One group of 20 five-int rows. First values run 0 to 15 and then repeat 16 four times,
	 * matching the 17 groups (0 to 16) of titleFrames. Across the four rows led by 16 the fourth
	 * value goes -4, -8, -12, -16, a drop of 4 per row from the 0 held by every earlier row, and
	 * only the final row has 10 rather than 1 in its second column.
	 */
	public static int[][][] titleAnimations =
	{
		{
			{
				0, 	1,	0,	0,	0}
			, {
				1, 	1,	0,	0,	0}
			, {
				2, 	1,	0,	0,	0}
			, {
				3, 	1,	0,	0,	0}
			, {
				4, 	1,	0,	0,	0}
			, {
				5, 	1,	0,	0,	0}
			, {
				6, 	1,	0,	0,	0}
			, {
				7, 	1,	0,	0,	0}
			, {
				8, 	1,	0,	0,	0}
			, {
				9, 	1,	0,	0,	0}
			, {
				10, 	1,	0,	0,	0}
			, {
				11, 	1,	0,	0,	0}
			, {
				12, 	1,	0,	0,	0}
			, {
				13, 	1,	0,	0,	0}
			, {
				14, 	1,	0,	0,	0}
			, {
				15, 	1,	0,	0,	0}
			, {
				16, 	1,	0,	-4,	0}
			, {
				16, 	1,	0,	-8,	0}
			, {
				16, 	1,	0,	-12,	0}
			, {
				16, 	10,	0,	-16,	0}
			, },
		};
		/**
		 * Four entries, each starting where the previous one ends along the first value: 0, then 0
		 * plus 24 gives 24, 24 plus 24 gives 48, and 48 plus 3 gives 51. The second value is 0 in
		 * every entry. Entries 0 and 1 share the size 24 by 13. buttonFrames rows use indices 0 to
		 * 3. Entry 2 is the only one with third value 3. That matches the step of 3 between most
		 * successive rows led by 2 in buttonFrames.
		 */
		public static final int[][] buttonRects =
		{
			{
				0,	0,	24,	13}
			, {
				24,	0,	24,	13}
			, {
				48,	0,	3,	3}
			, {
				51,	0,	79,	15}
			, };
			/**
			 * Five groups of 1, 6, 11, 15 and 17 rows. Group 0 holds only the entry-3 row at -39,
			 * which sits second in every later group. Groups 1 to 4 all open with {2, 18, -7, 0}.
			 * Groups 2 to 4 each repeat the previous group and append rows: group 2 adds entry-2
			 * rows at 3 down to -9, and group 3 adds -12, -15, -18 and -20, where the last step is
			 * 2 instead of 3. Group 4 appends one row each for entries 0 and 1. Every row has
			 * third value -7 and last value 0.
			 */
			public static final int[][][] buttonFrames =
			{
				{
					{
						3, -39, -7, 	0}
					, },
						{
							{
								2, 	18, -7, 	0}
							, {
								3, 	-39, -7, 	0}
							, {
								2, 	15, -7, 	0}
							, {
								2, 	12, -7, 	0}
							, {
								2, 	9, -7, 	0}
							, {
								2, 	6, -7, 	0}
							, },
								{
									{
										2, 	18, -7, 	0}
									, {
										3, 	-39, -7, 	0}
									, {
										2, 	15, -7, 	0}
									, {
										2, 	12, -7, 	0}
									, {
										2, 	9, -7, 	0}
									, {
										2, 	6, -7, 	0}
									, {
										2, 	3, -7, 	0}
									, {
										2, 	0, -7, 	0}
									, {
										2, 	-3, -7, 	0}
									, {
										2, 	-6, -7, 	0}
									, {
										2, 	-9, -7, 	0}
									, },
										{
											{
												2, 	18, -7, 	0}
											, {
												3, 	-39, -7, 	0}
											, {
												2, 	15, -7, 	0}
											, {
												2, 	12, -7, 	0}
											, {
												2, 	9, -7, 	0}
											, {
												2, 	6, -7, 	0}
											, {
												2, 	3, -7, 	0}
											, {
												2, 	0, -7, 	0}
											, {
												2, 	-3, -7, 	0}
											, {
												2, 	-6, -7, 	0}
											, {
												2, 	-9, -7, 	0}
											, {
												2, 	-12, -7, 	0}
											, {
												2, 	-15, -7, 	0}
											, {
												2, 	-18, -7, 	0}
											, {
												2, 	-20, -7, 	0}
											, },
												{
													{
														2, 	18, -7, 	0}
													, {
														3, 	-39, -7, 	0}
													, {
														2, 	15, -7, 	0}
													, {
														2, 	12, -7, 	0}
													, {
														2, 	9, -7, 	0}
													, {
														2, 	6, -7, 	0}
													, {
														2, 	3, -7, 	0}
													, {
														2, 	0, -7, 	0}
													, {
														2, 	-3, -7, 	0}
													, {
														2, 	-6, -7, 	0}
													, {
														2, 	-9, -7, 	0}
													, {
														2, 	-12, -7, 	0}
													, {
														2, 	-15, -7, 	0}
													, {
														2, 	-18, -7, 	0}
													, {
														2, 	-20, -7, 	0}
													, {
														0, 	-55, -7, 	0}
													, {
														1, 	32, -7, 	0}
													, },
												};
												/**
												 * Three groups of five-int rows with first values 0
												 * to 4, within the five groups of buttonFrames.
												 * Group 1 is a single row, so a reader stepping
												 * through frames must stop at each group's own
												 * length.
												 */
												public static final int[][][] buttonAnimations =
												{
													{
														{
															0, 1,	0,	0,	0}
														, {
															1, 1,	0,	0,	0}
														, {
															2, 1,	0,	0,	0}
														, {
															3, 1,	0,	0,	0}
														, {
															4, 1,	0,	0,	0}
														, },
															{
																{
																	0, 1,	0,	0,	0}
																, },
																	{
																		{
																			3, 2,	0,	0,	0}
																		, {
																			4, 3,	0,	0,	0}
																		, },
																	};
																	/**
																	 * Nine entries. Entries 0 to 7 share the size 7 by 6
																	 * and form a grid. Their first values are 0, 7, 14
																	 * and 21, steps of the width 7. Their second value
																	 * is 0 for even indices and 6, the height, for odd
																	 * ones. Entry 8 starts at 28, which is entry 7's 21
																	 * plus 7, and measures 89 by 14. arrowFrames puts
																	 * entry 8 first in all six groups and uses each of
																	 * entries 0 to 7 at least once. Removing or
																	 * reordering an entry therefore shifts those
																	 * references.
																	 */
																	public static final int[][] arrowRects =
																	{
																		{
																			0,	0,	7,	6}
																		, {
																			0,	6,	7,	6}
																		, {
																			7,	0,	7,	6}
																		, {
																			7,	6,	7,	6}
																		, {
																			14,	0,	7,	6}
																		, {
																			14,	6,	7,	6}
																		, {
																			21,	0,	7,	6}
																		, {
																			21,	6,	7,	6}
																		, {
																			28,	0,	89,	14}
																		, };
																		/**
																		 * Six groups of three rows, each starting with {8,
																		 * -44, -7, 0}. In groups 0 to 3 the row with second
																		 * value 31 comes before the row with -37; in groups
																		 * 4 and 5 that order is reversed, so a reader taking
																		 * rows by position gets the other one. First values
																		 * span 0 to 8, the index range of the 9-entry
																		 * arrowRects.
																		 */
																		public static final int[][][] arrowFrames =
																		{
																			{
																				{
																					8, -44, -7, 	0}
																				, {
																					5, 31, -3, 	0}
																				, {
																					7, -37, -3, 	0}
																				, },
																					{
																						{
																							8, -44, -7, 	0}
																						, {
																							4, 31, -3, 	0}
																						, {
																							6, -37, -3, 	0}
																						, },
																							{
																								{
																									8, -44, -7, 	0}
																								, {
																									5, 31, -3, 	0}
																								, {
																									2, -37, -3, 	0}
																								, },
																									{
																										{
																											8, -44, -7, 	0}
																										, {
																											5, 31, -3, 	0}
																										, {
																											3, -37, -3, 	0}
																										, },
																											{
																												{
																													8, -44, -7, 	0}
																												, {
																													7, -37, -3, 	0}
																												, {
																													1, 31, -3, 	0}
																												, },
																													{
																														{
																															8, -44, -7, 	0}
																														, {
																															7, -37, -3, 	0}
																														, {
																															0, 31, -3, 	0}
																														, },
																													};
																													/**
																													 * Three groups of two five-int rows. First values
																													 * span 0 to 5, matching the six groups of
																													 * arrowFrames. Groups 0 and 2 list the higher first
																													 * value before the lower one, while group 1 lists 2
																													 * before 3.
																													 */
																													public static final int[][][] arrowAnimations =
																													{
																														{
																															{
																																1, 4,	0,	0,	0}
																															, {
																																0, 4,	0,	0,	0}
																															, },
																																{
																																	{
																																		2, 1,	0,	0,	0}
																																	, {
																																		3, 1,	0,	0,	0}
																																	, },
																																		{
																																			{
																																				5, 1,	0,	0,	0}
																																			, {
																																				4, 1,	0,	0,	0}
																																			, },
																																		};
																																		/**
																																		 * Each entry after the first starts where an earlier
																																		 * one ends. Entry 1 begins at first value 19, the
																																		 * width of entry 0. Entry 2 keeps entry 1's first
																																		 * value and width and has second value 11, entry 1's
																																		 * height, so it sits right below it. Entry 3 is at
																																		 * 22, 18, where 18 is 11 plus 7 (entry 2's second
																																		 * value plus its height), and measures 3 by 2. In
																																		 * controlsFrames every group uses entries 0 and 2,
																																		 * groups 1 to 4 add entry 3, and group 5 adds entry
																																		 * 1.
																																		 */
																																		public static final int[][] controlsRects =
																																		{
																																			{
																																				0,	0,	19,	21}
																																			, {
																																				19,	0,	11,	11}
																																			, {
																																				19,	11,	11,	7}
																																			, {
																																				22,	18,	3,	2}
																																			, };
																																			/**
																																			 * Six groups that all open with the same two rows;
																																			 * group 0 has only those, and each later group adds
																																			 * exactly one row. Unlike the other four-int tables,
																																			 * the last value is not always 0 here: it is 7, 4
																																			 * and 3 in the added rows of groups 1, 3 and 4.
																																			 * First values span 0 to 3, the index range of the
																																			 * 4-entry controlsRects.
																																			 */
																																			public static final int[][][] controlsFrames =
																																			{
																																				{
																																					{
																																						0, -9, -10, 	0}
																																					, {
																																						2, 5, -11, 	0}
																																					, },
																																						{
																																							{
																																								0, -9, -10, 	0}
																																							, {
																																								2, 5, -11, 	0}
																																							, {
																																								3, -8, -1, 	7}
																																							, },
																																								{
																																									{
																																										0, -9, -10, 	0}
																																									, {
																																										2, 5, -11, 	0}
																																									, {
																																										3, -1, -9, 	0}
																																									, },
																																										{
																																											{
																																												0, -9, -10, 	0}
																																											, {
																																												2, 5, -11, 	0}
																																											, {
																																												3, 7, -1, 	4}
																																											, },
																																												{
																																													{
																																														0, -9, -10, 	0}
																																													, {
																																														2, 5, -11, 	0}
																																													, {
																																														3, -1, 7, 	3}
																																													, },
																																														{
																																															{
																																																0, -9, -10, 	0}
																																															, {
																																																2, 5, -11, 	0}
																																															, {
																																																1, -5, -6, 	0}
																																															, },
																																														};
																																														/**
																																														 * Six groups; group 0 is the single row led by 0,
																																														 * and group k for k from 1 to 5 holds a row led by k
																																														 * followed by a row led by 0. First values span 0 to
																																														 * 5, matching the six groups of controlsFrames.
																																														 */
																																														public static final int[][][] controlsAnimations =
																																														{
																																															{
																																																{
																																																	0, 1,	0,	0,	0}
																																																, },
																																																	{
																																																		{
																																																			1, 1,	0,	0,	0}
																																																		, {
																																																			0, 1,	0,	0,	0}
																																																		, },
																																																			{
																																																				{
																																																					2, 1,	0,	0,	0}
																																																				, {
																																																					0, 1,	0,	0,	0}
																																																				, },
																																																					{
																																																						{
																																																							3, 1,	0,	0,	0}
																																																						, {
																																																							0, 1,	0,	0,	0}
																																																						, },
																																																							{
																																																								{
																																																									4, 1,	0,	0,	0}
																																																								, {
																																																									0, 1,	0,	0,	0}
																																																								, },
																																																							{
																																																								{
																																																									5, 1,	0,	0,	0}
																																																								, {
																																																									0, 1,	0,	0,	0}
																																																								, },
																																																							};
																																																							/**
																																																							 * Fourteen entries, indices 0 to 13, the range used
																																																							 * by the first values of statusFrames. Entries 4
																																																							 * and 5 are the only ones with second value 2 and
																																																							 * size 10 by 10.
																																																							 */
																																																							public static final int[][] statusRects =
																																																							{
																																																								{
																																																									0,	0,	13,	19}
																																																								, {
																																																									13,	0,	13,	19}
																																																								, {
																																																									25,	0,	13,	19}
																																																								, {
																																																									38,	0,	13,	19}
																																																								, {
																																																									53,	2,	10,	10}
																																																								, {
																																																									66,	2,	10,	10}
																																																								, {
																																																									77,	0,	13,	19}
																																																								, {
																																																									90,	0,	18,	19}
																																																								, {
																																																									94,	0,	14,	19}
																																																								, {
																																																									108,	0,	15,	17}
																																																								, {
																																																									123,	0,	13,	6}
																																																								, {
																																																									124,	8,	12,	8}
																																																								, {
																																																									137,	0,	12,	15}
																																																								, {
																																																									149,	0,	10,	12}
																																																								, };
																																																								/**
																																																								 * Twenty groups, 0 to 19. Groups 0 to 3 each draw
																																																								 * one of entries 0 to 3 at -6, -9. Group 4 is entry
																																																								 * 0 plus the 10 by 10 entry 4 at -8, -8. Groups 5 to
																																																								 * 7 each repeat the previous group and append one
																																																								 * row of entry 4 or 5 at a corner made of -8 and -1.
																																																								 * Groups 8 to 10 place four copies of one entry at
																																																								 * minus its width or 1 on each axis, with last
																																																								 * values 0 to 3. For example, entry 13 is 10 by 12,
																																																								 * giving -10 and -12. Across groups 12 to 16, entry
																																																								 * 6 moves by -2 per group and entry 7 by +2.
																																																								 */
																																																								public static final int[][][] statusFrames =
																																																								{
																																																									{
																																																										{
																																																											0, -6, -9, 	0}
																																																										, },
																																																											{
																																																												{
																																																													1, -6, -9, 	0}
																																																												, },
																																																													{
																																																														{
																																																															2, -6, -9, 	0}
																																																														, },
																																																															{
																																																																{
																																																																	3, -6, -9, 	0}
																																																																, },
																																																																	{
																																																																		{
																																																																			0, -6, -9, 	0}
																																																																		, {
																																																																			4, -8, -8, 	0}
																																																																		, },
																																																																			{
																																																																				{
																																																																					0, -6, -9, 	0}
																																																																				, {
																																																																					4, -8, -8, 	0}
																																																																				, {
																																																																					4, -1, -1, 	0}
																																																																				, },
																																																																					{
																																																																						{
																																																																							0, -6, -9, 	0}
																																																																						, {
																																																																							4, -8, -8, 	0}
																																																																						, {
																																																																							4, -1, -1, 	0}
																																																																						, {
																																																																							5, -1, -8, 	0}
																																																																						, },
																																																																							{
																																																																								{
																																																																									0, -6, -9, 	0}
																																																																								, {
																																																																									4, -8, -8, 	0}
																																																																								, {
																																																																									4, -1, -1, 	0}
																																																																								, {
																																																																									5, -1, -8, 	0}
																																																																								, {
																																																																									5, -8, -1, 	0}
																																																																								, },
																																																																									{
																																																																										{
																																																																											1, -6, -9, 	0}
																																																																										, {
																																																																											13, -10, -12, 	0}
																																																																										, {
																																																																											13, 1, -12, 	1}
																																																																										, {
																																																																											13, -10, 1, 	2}
																																																																										, {
																																																																											13, 1, 1, 	3}
																																																																										, },
																																																																											{
																																																																												{
																																																																													3, -6, -9, 	0}
																																																																												, {
																																																																													9, -15, -17, 	0}
																																																																												, {
																																																																													9, 1, -17, 	1}
																																																																												, {
																																																																													9, -15, 1, 	2}
																																																																												, {
																																																																													9, 1, 1, 	3}
																																																																												, },
																																																																													{
																																																																														{
																																																																															2, -6, -9, 	0}
																																																																														, {
																																																																															12, -12, -15, 	0}
																																																																														, {
																																																																															12, 1, -15, 	1}
																																																																														, {
																																																																															12, -12, 1, 	2}
																																																																														, {
																																																																															12, 1, 1, 	3}
																																																																														, },
																																																																															{
																																																																																{
																																																																																	6, -13, -9, 	0}
																																																																																, {
																																																																																	8, -1, -9, 	0}
																																																																																, {
																																																																																	11, -6, -18, 	0}
																																																																																, {
																																																																																	11, -6, 11, 	2}
																																																																																, },
																																																																																	{
																																																																																		{
																																																																																			6, -15, -9, 	0}
																																																																																		, {
																																																																																			7, -3, -9, 	0}
																																																																																		, },
																																																																																			{
																																																																																				{
																																																																																					6, -17, -9, 	0}
																																																																																				, {
																																																																																					7, -1, -9, 	0}
																																																																																				, },
																																																																																					{
																																																																																						{
																																																																																							6, -19, -9, 	0}
																																																																																						, {
																																																																																							7, 1, -9, 	0}
																																																																																						, },
																																																																																							{
																																																																																								{
																																																																																									6, -21, -9, 	0}
																																																																																								, {
																																																																																									7, 3, -9, 	0}
																																																																																								, },
																																																																																									{
																																																																																										{
																																																																																											6, -23, -9, 	0}
																																																																																										, {
																																																																																											7, 5, -9, 	0}
																																																																																										, {
																																																																																											10, -9, -2, 	0}
																																																																																										, },
																																																																																											{
																																																																																												{
																																																																																													6, -23, -9, 	0}
																																																																																												, {
																																																																																													7, 5, -9, 	0}
																																																																																												, {
																																																																																													10, -9, -2, 	3}
																																																																																												, },
																																																																																													{
																																																																																														{
																																																																																															6, -23, -9, 	0}
																																																																																														, {
																																																																																															7, 5, -9, 	0}
																																																																																														, },
																																																																																															{
																																																																																																{
																																																																																																	6, -13, -9, 	0}
																																																																																																, {
																																																																																																	8, -1, -9, 	0}
																																																																																																, },
																																																																																															};
																																																																																															/**
																																																																																															 * Five groups of five-int rows, with first values
																																																																																															 * within 0 to 18, below the 20 groups of
																																																																																															 * statusFrames. Groups 3 and 4 walk 11 to 15 in
																																																																																															 * opposite directions, and each starts with a 3 and
																																																																																															 * ends with a 10 in the second column where the rows
																																																																																															 * between hold 1. Group 2 lists 10 before 9, so rows
																																																																																															 * are not sorted by first value.
																																																																																															 */
																																																																																															public static final int[][][] statusAnimations =
																																																																																															{
																																																																																																{
																																																																																																	{
																																																																																																		0, 2,	0,	0,	0}
																																																																																																	, {
																																																																																																		1, 2,	0,	0,	0}
																																																																																																	, {
																																																																																																		2, 2,	0,	0,	0}
																																																																																																	, {
																																																																																																		3, 2,	0,	0,	0}
																																																																																																	, },
																																																																																																		{
																																																																																																			{
																																																																																																				0, 2,	0,	0,	0}
																																																																																																			, {
																																																																																																				4, 2,	0,	0,	0}
																																																																																																			, {
																																																																																																				5, 2,	0,	0,	0}
																																																																																																			, {
																																																																																																				6, 2,	0,	0,	0}
																																																																																																			, {
																																																																																																				7, 9,	0,	0,	0}
																																																																																																			, },
																																																																																																				{
																																																																																																					{
																																																																																																						0, 2,	0,	0,	0}
																																																																																																					, {
																																																																																																						8, 2,	0,	0,	0}
																																																																																																					, {
																																																																																																						10, 2,	0,	0,	0}
																																																																																																					, {
																																																																																																						9, 2,	0,	0,	0}
																																																																																																					, },
																																																																																																						{
																																																																																																							{
																																																																																																								16, 3,	0,	0,	0}
																																																																																																							, {
																																																																																																								18, 1,	0,	0,	0}
																																																																																																							, {
																																																																																																								15, 1,	0,	0,	0}
																																																																																																							, {
																																																																																																								14, 1,	0,	0,	0}
																																																																																																							, {
																																																																																																								13, 1,	0,	0,	0}
																																																																																																							, {
																																																																																																								12, 1,	0,	0,	0}
																																																																																																							, {
																																																																																																								11, 10,	0,	0,	0}
																																																																																																							, },
																																																																																																								{
																																																																																																									{
																																																																																																										11, 3,	0,	0,	0}
																																																																																																									, {
																																																																																																										12, 1,	0,	0,	0}
																																																																																																									, {
																																																																																																										13, 1,	0,	0,	0}
																																																																																																									, {
																																																																																																										14, 1,	0,	0,	0}
																																																																																																									, {
																																																																																																										15, 1,	0,	0,	0}
																																																																																																									, {
																																																																																																										18, 1,	0,	0,	0}
																																																																																																									, {
																																																																																																										17, 10,	0,	0,	0}
																																																																																																									, },
																																																																																																								};
																																																																																																							}
