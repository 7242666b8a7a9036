/*
 * Shows a full-screen modal paywall with four purchase plans and reports the chosen plan to the
 * caller as a string key. SubscriptionPlansDialog draws a dimmed backdrop and a dark card holding
 * a header, a badge, messages and the plan buttons. Each plan row is handed to the private
 * PricePlanButton, which renders a fixed-height white button showing title, price and subtitle. No
 * state is held here: dismissal and plan choice go back only through the onDismiss and onSubscribe
 * callbacks, so the caller decides whether the dialog stays on screen.
 */
package com.melreren.laserengravercalculator.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Palette for the dialog: pure black and white are used for the badge, the buttons and all text,
 * and DeepSlateGray is the card's container color.
 */
private val SolidBlack = Color(0xFF000000)
private val SolidWhite = Color(0xFFFFFFFF)
private val DeepSlateGray = Color(0xFF121212)
private val LightSilver = Color(0xFFE0E0E0)

/**
 * Nothing here hides the dialog, so the caller must remove this composable from composition in
 * onDismiss. onSubscribe receives only one of the keys "weekly", "monthly", "yearly" or
 * "lifetime"; the price strings are display text and are never passed along.
 */
@Composable
fun SubscriptionPlansDialog(
    onDismiss: () -> Unit,
    onSubscribe: (String) -> Unit
) {
    // usePlatformDefaultWidth = false removes the platform's width limit, so the backdrop Box can
    // fill the whole window and the card's 0.9 width fraction is taken of the full window width.
    // Back press and outside taps both route to onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Full screen container with black background at 80% opacity
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.8f)),
            contentAlignment = Alignment.Center
        ) {
            // clip comes before drawBehind, so the custom drawing below is cut to the 24dp rounded
            // corners.
            Card(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .clip(RoundedCornerShape(24.dp))
                    .drawBehind {
                        // Converts half a dp to pixels for the current density; at density 2.0
                        // this gives 1px, so the rectangle below starts 1px in from every edge.
                        val border = 0.5.dp.toPx()
                        // Inside inset, size is the reduced area: on a 300x500px card at density
                        // 2, the rectangle is 298x498px, filled with black at 10% alpha.
                        inset(border) {
                            drawRect(
                                color = Color.Black.copy(alpha = 0.1f),
                                size = size
                            )
                        }
                    },
                colors = CardDefaults.cardColors(containerColor = DeepSlateGray),
                elevation = CardDefaults.cardElevation(defaultElevation = 16.dp)
            ) {
                // spacedBy puts 20dp between every pair of children, including the header row and
                // the Spacer further down, all inside 24dp of padding on each side.
                Column(
                    modifier = Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // Header with close button
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Uses the same callback as back press and outside taps, so all three ways
                        // out behave the same.
                        IconButton(onClick = onDismiss) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "Close",
                                tint = SolidWhite
                            )
                        }
                    }

                    // PRO Features Locked warning badge
                    Box(
                        modifier = Modifier
                            .background(SolidWhite, RoundedCornerShape(20.dp))
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null contentDescription marks the star as decorative; screen
                            // readers read the badge text beside it instead.
                            Icon(
                                imageVector = Icons.Default.Star,
                                contentDescription = null,
                                tint = SolidBlack,
                                modifier = Modifier.size(20.dp)
                            )
                            Text(
                                text = "PRO FEATURES LOCKED",
                                color = SolidBlack,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.Monospace
                            )
                        }
                    }

                    // Main message
                    Text(
                        text = "Upgrade to Beam Master Pro to unlock precision workshop tools.",
                        color = SolidWhite,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.Monospace,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    )

                    // Choose Your Plan header
                    Text(
                        text = "Choose Your Plan",
                        color = SolidWhite,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        textAlign = TextAlign.Center
                    )

                    // Weekly Plan
                    PricePlanButton(
                        title = "Weekly Plan",
                        price = "$4.99",
                        subtitle = "Perfect for short projects",
                        onClick = { onSubscribe("weekly") },
                        modifier = Modifier.fillMaxWidth()
                    )

                    // Monthly Plan
                    PricePlanButton(
                        title = "Monthly Plan",
                        price = "$9.99",
                        subtitle = "7-Day Free Trial included",
                        onClick = { onSubscribe("monthly") },
                        modifier = Modifier.fillMaxWidth()
                    )

                    // Yearly Plan
                    PricePlanButton(
                        title = "Yearly Plan",
                        price = "$89.99",
                        subtitle = "Best for Professional Shops",
                        onClick = { onSubscribe("yearly") },
                        modifier = Modifier.fillMaxWidth()
                    )

                    // Lifetime Access - Highlighted with BEST VALUE tag
                    Box(modifier = Modifier) {
                        // This button is placed first, so the tag Box that follows is painted on
                        // top of it. The wrapping Box has no size of its own, so it takes the
                        // button's full width and 80dp height.
                        PricePlanButton(
                            title = "Lifetime Access",
                            price = "$149.99",
                            subtitle = "Pay once, own forever",
                            onClick = { onSubscribe("lifetime") },
                            modifier = Modifier.fillMaxWidth(),
                            isLifetime = true
                        )
                        // BEST VALUE tag positioned at top right corner
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .offset(x = (-8).dp, y = (-8).dp)
                                .background(SolidWhite, RoundedCornerShape(12.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                        ) {
                            // The tag is aligned to the button's top-right corner and then offset
                            // 8dp left and 8dp up, so it sticks out 8dp above the top edge. That
                            // overhang fits inside the 20dp gap above, so it does not overlap the
                            // Yearly Plan button.
                            Text(
                                text = "BEST VALUE",
                                color = SolidBlack,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.Monospace
                            )
                        }
                    }

                    // With the Column's 20dp spacing on both sides, this leaves 20 + 8 + 20 = 48dp
                    // between the Lifetime button and the policy link.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Privacy Policy & Terms link
                    TextButton(
                        onClick = { }
                    ) {
                        // The explicit white color replaces the TextButton's default content
                        // color, so the link stays readable on the dark card.
                        Text(
                            text = "Privacy Policy & Terms (App Guidelines)",
                            color = SolidWhite,
                            fontSize = 12.sp,
                            fontFamily = FontFamily.Monospace,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders one plan as an 80dp-tall white button with three centered lines of black monospace text.
 * The caller sets the width through modifier, and onClick calls the caller's lambda with no
 * argument.
 */
@Composable
private fun PricePlanButton(
    title: String,
    price: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLifetime: Boolean = false
) {
    // The caller's modifier comes first, so its width (fillMaxWidth in every call here) combines
    // with the fixed 80dp height. The drawBehind rectangle is the same 0.5dp-inset, 10% black fill
    // used on the card.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(80.dp)
            .drawBehind {
                val border = 0.5.dp.toPx()
                inset(border) {
                    drawRect(
                        color = Color.Black.copy(alpha = 0.1f),
                        size = size
                    )
                }
            },
        colors = ButtonDefaults.buttonColors(
            containerColor = SolidWhite
        ),
        shape = RoundedCornerShape(16.dp)
    ) {
        // Solid white background for all plan buttons
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(SolidWhite, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The three lines, at 18sp, 20sp and 12sp, must fit within 80dp minus the button's
            // content padding. Adding lines or raising font sizes can overflow the fixed height.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = title,
                    color = SolidBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace
                )
                Text(
                    text = price,
                    color = SolidBlack,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace
                )
                // Black at 80% alpha on white shows as dark gray, which sets the subtitle apart
                // from the full-black title and price.
                Text(
                    text = subtitle,
                    color = SolidBlack.copy(alpha = 0.8f),
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace
                )
            }
        }
    }
}
